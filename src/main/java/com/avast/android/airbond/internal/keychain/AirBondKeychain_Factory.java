package com.avast.android.airbond.internal.keychain;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bik;
import com.avast.android.passwordmanager.di.bit;

/**
 * get() runs the constructor first and then injectMembers, so injected members are set only after
 * the constructor finishes.
 */
public final class AirBondKeychain_Factory implements bik<AirBondKeychain> {
  private final bii<AirBondKeychain> membersInjector;

  private final bit<Storage> storageProvider;

  public AirBondKeychain_Factory(
      bii<AirBondKeychain> membersInjector, bit<Storage> storageProvider) {
    // These asserts are skipped when assertions are off. A null is stored and then fails inside
    // get().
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

  public static bik<AirBondKeychain> create(
      bii<AirBondKeychain> membersInjector, bit<Storage> storageProvider) {
    return new AirBondKeychain_Factory(membersInjector, storageProvider);
  }
}
