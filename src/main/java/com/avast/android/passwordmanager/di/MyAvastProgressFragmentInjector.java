/*
 * Injects a MyAvastProgressFragment: the Fragment members injector runs first, then eventBus is
 * set from busProvider. MyAvastProgressFragment triggers this in onCreate and registers on the bus
 * only later, in onResume.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

public final class MyAvastProgressFragmentInjector implements MembersInjector<MyAvastProgressFragment> {
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<MainThreadBus> busProvider;

  public MyAvastProgressFragmentInjector(MembersInjector<Fragment> membersInjector,
      Provider<MainThreadBus> busProvider) {  
    // Assert checks apply only with Java assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(MyAvastProgressFragment instance) {
    // A null target throws before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.eventBus = busProvider.get();
  }

  public static MembersInjector<MyAvastProgressFragment> create(
      MembersInjector<Fragment> membersInjector, Provider<MainThreadBus> busProvider) {
    return new MyAvastProgressFragmentInjector(membersInjector, busProvider);
  }
}
