/*
 * Dagger factory for AirBondKeychain. get() constructs the keychain with the current Storage from
 * its provider, then runs the members injector on it before returning it. Injection happens after
 * the constructor has returned, so the constructor cannot use injected members.
 */
package com.avast.android.airbond.internal.keychain;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirBondKeychain_Factory implements Factory<AirBondKeychain> {
  private final MembersInjector<AirBondKeychain> membersInjector;

  private final Provider<Storage> storageProvider;

  public AirBondKeychain_Factory(
      MembersInjector<AirBondKeychain> membersInjector, Provider<Storage> storageProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public AirBondKeychain get() {
    AirBondKeychain instance = new AirBondKeychain(storageProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AirBondKeychain> create(
      MembersInjector<AirBondKeychain> membersInjector, Provider<Storage> storageProvider) {
    return new AirBondKeychain_Factory(membersInjector, storageProvider);
  }
}
