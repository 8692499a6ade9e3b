/*
 * Dagger factory that creates a PowerAuth from the current keychain and crypto provider values on
 * each get() call. create only wraps the providers, so no PowerAuth exists until get() runs.
 */
package com.avast.android.airbond.internal;

import com.avast.android.airbond.internal.keychain.PowerAuthKeychain;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PowerAuth_Factory implements Factory<PowerAuth> {
  private final Provider<PowerAuthKeychain> keychainProvider;

  private final Provider<Crypto> cryptoProvider;

  public PowerAuth_Factory(
      Provider<PowerAuthKeychain> keychainProvider, Provider<Crypto> cryptoProvider) {
    // Assertions run only when the JVM enables them, so a null provider may otherwise surface
    // later in get().
    assert keychainProvider != null;
    this.keychainProvider = keychainProvider;
    assert cryptoProvider != null;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public PowerAuth get() {
    return new PowerAuth(keychainProvider.get(), cryptoProvider.get());
  }

  public static Factory<PowerAuth> create(
      Provider<PowerAuthKeychain> keychainProvider, Provider<Crypto> cryptoProvider) {
    return new PowerAuth_Factory(keychainProvider, cryptoProvider);
  }
}
