/*
 * Creates a new ServicesListAdapter on each get() with its no-argument constructor, then runs the
 * members injector on it before returning it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.avast.android.passwordmanager.adapter.ServicesListAdapter;

public final class ServicesListAdapterFactory implements Factory<ServicesListAdapter> {
  private final MembersInjector<ServicesListAdapter> membersInjector;

  public ServicesListAdapterFactory(
      MembersInjector<ServicesListAdapter> servicesListAdapterMembersInjector) {
    // Checked only with assertions enabled.
    assert servicesListAdapterMembersInjector != null;
    this.membersInjector = servicesListAdapterMembersInjector;
  }

  @Override
  public ServicesListAdapter get() {
    return newInstance();
  }

  /**
   * The adapter's constructor runs before injection, so its injected fields are still unset inside
   * it.
   */
  public ServicesListAdapter newInstance() {
    ServicesListAdapter instance = new ServicesListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ServicesListAdapter> create(
      MembersInjector<ServicesListAdapter> servicesListAdapterMembersInjector) {
    return new ServicesListAdapterFactory(servicesListAdapterMembersInjector);
  }
}
