/*
 * Fills the injected fields of a PinScreenFragment. It first runs the injector for its
 * PasscodeFragment part and then assigns six fields from their providers. The provider names do
 * not match the fields they fill; for example, adsProvider supplies authManager and
 * secureNoteProvider supplies keyboardHelper.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class ProviderMembersInjector implements MembersInjector<PinScreenFragment> {
  private final MembersInjector<PasscodeFragment> parentInjector;
  private final Provider<LoginController> adsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<TrackingDispatcher> settingsProvider;
  private final Provider<AppSettings> clipboardProvider;
  private final Provider<EventBusSubscriber> secureNoteProvider;
  private final Provider<MainThreadBus> eventBusProvider;

  public ProviderMembersInjector(MembersInjector<PasscodeFragment> parentInjector, Provider<LoginController> adsProvider, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<AppSettings> clipboardProvider, Provider<EventBusSubscriber> secureNoteProvider, Provider<MainThreadBus> eventBusProvider) {  
    // assert checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException the first time injectMembers calls get on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert adsProvider != null;
    this.adsProvider = adsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert clipboardProvider != null;
    this.clipboardProvider = clipboardProvider;
    assert secureNoteProvider != null;
    this.secureNoteProvider = secureNoteProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }  

  @Override
  public void injectMembers(PinScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so the PasscodeFragment fields are set before the
    // PinScreenFragment fields.
    parentInjector.injectMembers(instance);
    // Each get is called once per injection; whether it yields a shared or a fresh object depends
    // on the provider passed in.
    instance.authManager = adsProvider.get();
    instance.appContext = contextProvider.get();
    instance.tracker = settingsProvider.get();
    instance.pinViewSettings = clipboardProvider.get();
    instance.keyboardHelper = secureNoteProvider.get();
    instance.passcodeEventBus = eventBusProvider.get();
  }

  /**
   * A static factory that does exactly what the constructor does, with the same argument order.
   */
  public static MembersInjector<PinScreenFragment> create(MembersInjector<PasscodeFragment> parentInjector, Provider<LoginController> adsProvider, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<AppSettings> clipboardProvider, Provider<EventBusSubscriber> secureNoteProvider, Provider<MainThreadBus> eventBusProvider) {  
    return new ProviderMembersInjector(parentInjector, adsProvider, contextProvider, settingsProvider, clipboardProvider, secureNoteProvider, eventBusProvider);
  }
}
