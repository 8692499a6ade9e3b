/*
 * Dagger factory for DevicesListAdapter: each get() builds a new adapter with the no-argument
 * constructor, runs the stored MembersInjector on it and returns it, while create wraps the
 * constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.avast.android.passwordmanager.adapter.DevicesListAdapter;

public final class DevicesListAdapterFactory
implements Factory<DevicesListAdapter> {
  private final MembersInjector<DevicesListAdapter> injector;


  public DevicesListAdapterFactory(MembersInjector<DevicesListAdapter> injector)
  {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public DevicesListAdapter get() {  
      DevicesListAdapter instance = new DevicesListAdapter();
      injector.injectMembers(instance);
      return instance;
  }

  public static Factory<DevicesListAdapter> create(MembersInjector<DevicesListAdapter> injector) {  
      // Returns a fresh factory on each call; nothing is cached.
      return new DevicesListAdapterFactory(injector);
} }
