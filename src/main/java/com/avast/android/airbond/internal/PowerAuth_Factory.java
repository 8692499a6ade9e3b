package com.avast.android.airbond.internal;

import com.avast.android.airbond.internal.keychain.PowerAuthKeychain;
import com.avast.android.passwordmanager.di.bik;
import com.avast.android.passwordmanager.di.bit;

/**
 * Every get() builds a new PowerAuth from fresh keychain and crypto values, and nothing is cached.
 */
public final class PowerAuth_Factory implements bik<PowerAuth> {
  private final bit<PowerAuthKeychain> keychainProvider;

  private final bit<Crypto> cryptoProvider;

  public PowerAuth_Factory(
      bit<PowerAuthKeychain> keychainProvider, bit<Crypto> cryptoProvider) {
    // These asserts are skipped when assertions are off, so a null shows up only when get() runs.
    assert keychainProvider != null;
    this.keychainProvider = keychainProvider;
    assert cryptoProvider != null;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public PowerAuth get() {
    return new PowerAuth(keychainProvider.get(), cryptoProvider.get());
  }

  public static bik<PowerAuth> create(
      bit<PowerAuthKeychain> keychainProvider, bit<Crypto> cryptoProvider) {
    return new PowerAuth_Factory(keychainProvider, cryptoProvider);
  }
}
