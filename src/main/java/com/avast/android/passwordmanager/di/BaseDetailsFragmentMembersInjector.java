/*
 * Sets the eventBus and repository fields of a BaseDetailsFragment after the plain Fragment
 * injector has run. The providers come from the constructor or from create.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

public final class BaseDetailsFragmentMembersInjector implements MembersInjector<BaseDetailsFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<RecordsRepository> repositoryProvider;

  /**
   * The asserts take effect only with assertions enabled. With them off, a null provider is kept
   * and fails at the first injection.
   */
  public BaseDetailsFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<RecordsRepository> repositoryProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override public void injectMembers(BaseDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection runs first, then one get per provider on each call.
    baseInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<BaseDetailsFragment> create(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<RecordsRepository> repositoryProvider) {
    return new BaseDetailsFragmentMembersInjector(baseInjector, eventBusProvider, repositoryProvider);
  }
}
