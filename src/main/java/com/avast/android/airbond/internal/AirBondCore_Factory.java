/*
 * Dagger factory that builds an AirBondCore on request. Each get() asks the keychain, crypto and
 * context providers for their current values and passes them to the constructor in that order.
 * create only wraps the three providers, so nothing is built until get() is called.
 */
package com.avast.android.airbond.internal;

import android.content.Context;

import com.avast.android.airbond.internal.keychain.AirBondKeychain;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirBondCore_Factory implements Factory<AirBondCore> {
  private final Provider<AirBondKeychain> keychainProvider;

  private final Provider<Crypto> cryptoProvider;

  private final Provider<Context> contextProvider;

  public AirBondCore_Factory(
      Provider<AirBondKeychain> keychainProvider,
      Provider<Crypto> cryptoProvider,
      Provider<Context> contextProvider) {
    // These checks are assertions, so they run only when the JVM enables them; otherwise a null
    // provider is stored and fails with a NullPointerException inside get().
    assert keychainProvider != null;
    this.keychainProvider = keychainProvider;
    assert cryptoProvider != null;
    this.cryptoProvider = cryptoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AirBondCore get() {
    return new AirBondCore(
        keychainProvider.get(), cryptoProvider.get(), contextProvider.get());
  }

  public static Factory<AirBondCore> create(
      Provider<AirBondKeychain> keychainProvider,
      Provider<Crypto> cryptoProvider,
      Provider<Context> contextProvider) {
    return new AirBondCore_Factory(keychainProvider, cryptoProvider, contextProvider);
  }
}
