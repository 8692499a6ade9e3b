/*
 * Injects a ServiceListFragment. It first runs the Fragment-level injector, then assigns context,
 * adapter, eventBus and tracker from four providers in that order. A null instance throws a
 * NullPointerException before anything is assigned. The settingsProvider supplies the
 * TrackingDispatcher stored in tracker.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.adapter.ServicesListAdapter;
import com.avast.android.passwordmanager.fragment.ServiceListFragment;

public final class ServiceListFragmentMembersInjector implements MembersInjector<ServiceListFragment> {
  private final MembersInjector<Fragment> injector;
  private final Provider<Context> contextProvider;
  private final Provider<ServicesListAdapter> adapterProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<TrackingDispatcher> settingsProvider;

  public ServiceListFragmentMembersInjector(MembersInjector<Fragment> injector, Provider<Context> contextProvider, Provider<ServicesListAdapter> adapterProvider, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider) {  
    // The asserts are active only under enabled Java assertions; without them a null provider
    // surfaces as a NullPointerException inside injectMembers.
    assert injector != null;
    this.injector = injector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }  

  @Override
  public void injectMembers(ServiceListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before the subclass fields are set.
    injector.injectMembers(instance);
    instance.context = contextProvider.get();
    // The adapter comes from its provider on every injection; whether repeated injections share
    // one adapter depends on that provider.
    instance.adapter = adapterProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = settingsProvider.get();
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same five arguments.
   */
  public static MembersInjector<ServiceListFragment> create(MembersInjector<Fragment> injector, Provider<Context> contextProvider, Provider<ServicesListAdapter> adapterProvider, Provider<MainThreadBus> eventBusProvider, Provider<TrackingDispatcher> settingsProvider) {  
    return new ServiceListFragmentMembersInjector(injector, contextProvider, adapterProvider, eventBusProvider, settingsProvider);
  }
}
