/*
 * Injects a DetailFragment by running the BaseDetailsFragment injector first and then setting
 * dataManager from its provider. The constructor and create only store these two collaborators.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailFragmentMembersInjector implements MembersInjector<DetailFragment> {
  private final MembersInjector<BaseDetailsFragment> membersInjector;
  private final Provider<TrackingDispatcher> dataManagerProvider;

  @Override
  public void injectMembers(DetailFragment instance) {
    injectFields((DetailFragment)instance);
  }

  public DetailFragmentMembersInjector(MembersInjector<BaseDetailsFragment> membersInjector, Provider<TrackingDispatcher> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * A null fragment fails fast with a NullPointerException, and a new dataManager value is
   * requested on each call, with any sharing decided by the provider.
   */
  public void injectFields(DetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<DetailFragment> create(MembersInjector<BaseDetailsFragment> membersInjector, Provider<TrackingDispatcher> dataManagerProvider) {
    return new DetailFragmentMembersInjector(membersInjector, dataManagerProvider);
  }
}
