/*
 * Injects a SaveFormFragment by running the BaseDetailsFragment injector and then assigning
 * eventBus, which the fragment uses to post DatabaseChangedEvent after a save.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SaveFormFragmentMembersInjector implements MembersInjector<SaveFormFragment> {
  private final MembersInjector<BaseDetailsFragment> membersInjector;
  private final Provider<MainThreadBus> eventBusProvider;

  @Override
  public void injectMembers(SaveFormFragment instance) {
    injectFields((SaveFormFragment)instance);
  }

  public SaveFormFragmentMembersInjector(MembersInjector<BaseDetailsFragment> membersInjector, Provider<MainThreadBus> eventBusProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Fails fast on a null fragment; the parent injector runs before eventBus is set, and a new
   * value is requested from the provider on each call.
   */
  public void injectFields(SaveFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<SaveFormFragment> create(MembersInjector<BaseDetailsFragment> membersInjector, Provider<MainThreadBus> eventBusProvider) {
    return new SaveFormFragmentMembersInjector(membersInjector, eventBusProvider);
  }
}
