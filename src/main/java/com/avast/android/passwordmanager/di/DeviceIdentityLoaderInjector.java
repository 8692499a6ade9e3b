/*
 * Injects a DeviceIdentityLoader: the ListLoader members injector runs first, then syncFacade and
 * loginController are set from their providers. buildResults reads both fields, so injection has
 * to finish before a load starts; DeviceIdentityLoader triggers it from its constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.model.DeviceIdentity;

public final class DeviceIdentityLoaderInjector implements MembersInjector<DeviceIdentityLoader> {
  private final MembersInjector<ListLoader<DeviceIdentity>> membersInjector;
  private final Provider<SyncFacade> syncFacadeProvider;
  private final Provider<LoginController> loginControllerProvider;

  public DeviceIdentityLoaderInjector(MembersInjector<ListLoader<DeviceIdentity>> membersInjector,
      Provider<SyncFacade> syncFacadeProvider, Provider<LoginController> loginControllerProvider) {  
    // Assert checks apply only with Java assertions enabled; otherwise null providers are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert syncFacadeProvider != null;
    this.syncFacadeProvider = syncFacadeProvider;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
  }

  @Override
  public void injectMembers(DeviceIdentityLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, then this class's own fields; each call fetches fresh values
    // from the providers.
    membersInjector.injectMembers(instance);
    instance.syncFacade = syncFacadeProvider.get();
    instance.loginController = loginControllerProvider.get();
  }

  public static MembersInjector<DeviceIdentityLoader> create(
      MembersInjector<ListLoader<DeviceIdentity>> membersInjector,
      Provider<SyncFacade> syncFacadeProvider, Provider<LoginController> loginControllerProvider) {
    return new DeviceIdentityLoaderInjector(membersInjector, syncFacadeProvider, loginControllerProvider);
  }
}
