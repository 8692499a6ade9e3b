/*
 * Fills the injected fields of a SecureNoteListAdapter. The SelectableAdapter members come first
 * through superInjector, then eight fields, each from its own provider at injection time.
 * AppSettings2 goes into noteManager, NoteTimestampFormatter into dateFormatter, CryptoStore into
 * colorProvider, TrackingDispatcher into analyticsTracker, LoginController into settingsStorage
 * and EventBusSubscriber into noteSorter. context and windowManager receive their namesake types.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.WindowManager;

import com.avast.android.passwordmanager.adapter.SecureNoteListAdapter;

public final class SecureNoteListAdapterMembersInjector
    implements MembersInjector<SecureNoteListAdapter> {
  /**
   * Injects the members declared on SelectableAdapter, before this class's own assignments.
   */
  private final MembersInjector<SelectableAdapter> superInjector;
  private final Provider<AppSettings2> appSettingsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<WindowManager> windowManagerProvider;
  private final Provider<NoteTimestampFormatter> noteTimestampFormatterProvider;
  /**
   * Supplies the CryptoStore that is assigned to colorProvider.
   */
  private final Provider<CryptoStore> customIconProvider;
  private final Provider<TrackingDispatcher> trackingDispatcherProvider;
  private final Provider<LoginController> loginControllerProvider;
  private final Provider<EventBusSubscriber> eventBusSubscriberProvider;

  public SecureNoteListAdapterMembersInjector(
      MembersInjector<SelectableAdapter> superInjector,
      Provider<AppSettings2> appSettingsProvider,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<NoteTimestampFormatter> noteTimestampFormatterProvider,
      Provider<CryptoStore> customIconProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<EventBusSubscriber> eventBusSubscriberProvider) {
    // These asserts act only with assertions enabled. With them off, a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert noteTimestampFormatterProvider != null;
    this.noteTimestampFormatterProvider = noteTimestampFormatterProvider;
    assert customIconProvider != null;
    this.customIconProvider = customIconProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
    assert eventBusSubscriberProvider != null;
    this.eventBusSubscriberProvider = eventBusSubscriberProvider;
  }

  @Override
  public void injectMembers(SecureNoteListAdapter instance) {
    // Fails before the super injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // SecureNoteListAdapter is in another package, so every field set here must be public for this
    // code to compile.
    instance.noteManager = appSettingsProvider.get();
    instance.context = contextProvider.get();
    instance.windowManager = windowManagerProvider.get();
    instance.dateFormatter = noteTimestampFormatterProvider.get();
    instance.colorProvider = customIconProvider.get();
    instance.analyticsTracker = trackingDispatcherProvider.get();
    instance.settingsStorage = loginControllerProvider.get();
    instance.noteSorter = eventBusSubscriberProvider.get();
  }

  /**
   * Static alias for the constructor.
   */
  public static MembersInjector<SecureNoteListAdapter> create(
      MembersInjector<SelectableAdapter> superInjector,
      Provider<AppSettings2> appSettingsProvider,
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<NoteTimestampFormatter> noteTimestampFormatterProvider,
      Provider<CryptoStore> customIconProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<EventBusSubscriber> eventBusSubscriberProvider) {
    return new SecureNoteListAdapterMembersInjector(superInjector, appSettingsProvider, contextProvider, windowManagerProvider, noteTimestampFormatterProvider, customIconProvider, trackingDispatcherProvider, loginControllerProvider, eventBusSubscriberProvider);
  }
}
