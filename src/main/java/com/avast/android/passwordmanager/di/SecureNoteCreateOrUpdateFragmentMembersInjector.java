/*
 * Injects a SecureNoteCreateOrUpdateFragment. It first runs the SaveFormFragment injector, then
 * assigns formEventBus from the MainThreadBus provider and tracker from the TrackingDispatcher
 * provider. A null instance throws a NullPointerException before any field is touched.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.fragment.SecureNoteCreateOrUpdateFragment;

public final class SecureNoteCreateOrUpdateFragmentMembersInjector implements MembersInjector<SecureNoteCreateOrUpdateFragment> {
  private final MembersInjector<SaveFormFragment> injector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<TrackingDispatcher> settingsProvider;

  public SecureNoteCreateOrUpdateFragmentMembersInjector(MembersInjector<SaveFormFragment> injector, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider) {  
    // These checks run only when Java assertions are enabled; without them a null argument shows
    // up as a NullPointerException inside injectMembers.
    assert injector != null;
    this.injector = injector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }  

  @Override
  public void injectMembers(SecureNoteCreateOrUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The SaveFormFragment fields are filled first, then this subclass's two fields, in the order
    // shown.
    injector.injectMembers(instance);
    instance.formEventBus = eventBusProvider.get();
    instance.tracker = settingsProvider.get();
  }

  public static MembersInjector<SecureNoteCreateOrUpdateFragment> create(MembersInjector<SaveFormFragment> injector, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider) {  
    return new SecureNoteCreateOrUpdateFragmentMembersInjector(injector, eventBusProvider, settingsProvider);
  }
}
