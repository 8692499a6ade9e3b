/*
 * Sets the injected fields of a SecureNoteDetailActivity. injectMembers throws on a null activity,
 * runs the EventedActivity base injector, then assigns mainThreadBus, trackingDispatcher and
 * recordsRepository from the MainThreadBus, TrackingDispatcher and RecordsRepository providers,
 * calling each once per injection. The constructor stores and asserts the four collaborators, and
 * create forwards to it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.SecureNoteDetailActivity;

public final class SecureNoteDetailActivityInjector
implements MembersInjector<SecureNoteDetailActivity> {
  /**
   * Its supertype is EventedActivity, unlike the LockableActivity base used by several other
   * activity injectors in this package.
   */
  private final MembersInjector<EventedActivity> baseInjector;

  private final Provider<MainThreadBus> eventBus5Provider;

  private final Provider<TrackingDispatcher> analytics4Provider;

  private final Provider<RecordsRepository> sessionManager4Provider;

  public SecureNoteDetailActivityInjector(
      MembersInjector<EventedActivity> baseInjector,
      Provider<MainThreadBus> eventBus5Provider,
      Provider<TrackingDispatcher> analytics4Provider,
      Provider<RecordsRepository> sessionManager4Provider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBus5Provider != null;
    this.eventBus5Provider = eventBus5Provider;
    assert analytics4Provider != null;
    this.analytics4Provider = analytics4Provider;
    assert sessionManager4Provider != null;
    this.sessionManager4Provider = sessionManager4Provider;
  }

  @Override
  public void injectMembers(SecureNoteDetailActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before these three, and a throwing provider stops the remaining
    // assignments.
    baseInjector.injectMembers(instance);
    instance.mainThreadBus = eventBus5Provider.get();
    instance.trackingDispatcher = analytics4Provider.get();
    instance.recordsRepository = sessionManager4Provider.get();
  }

  public static MembersInjector<SecureNoteDetailActivity> create(
      MembersInjector<EventedActivity> baseInjector,
      Provider<MainThreadBus> eventBus5Provider,
      Provider<TrackingDispatcher> analytics4Provider,
      Provider<RecordsRepository> sessionManager4Provider) {  
      return new SecureNoteDetailActivityInjector(baseInjector, eventBus5Provider, analytics4Provider, sessionManager4Provider);
  }
}
