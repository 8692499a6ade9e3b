package com.avast.android.airbond.internal;

import android.content.Context;

import com.avast.android.airbond.internal.keychain.AirBondKeychain;
import com.avast.android.passwordmanager.di.bik;
import com.avast.android.passwordmanager.di.bit;

/**
 * Every get() builds a new AirBondCore and calls get() on all three fields each time, so this
 * class caches nothing.
 */
public final class AirBondCore_Factory implements bik<AirBondCore> {
  private final bit<AirBondKeychain> keychainProvider;

  private final bit<Crypto> cryptoProvider;

  private final bit<Context> contextProvider;

  public AirBondCore_Factory(
      bit<AirBondKeychain> keychainProvider,
      bit<Crypto> cryptoProvider,
      bit<Context> contextProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null is stored and get() later
    // fails with NullPointerException.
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

  public static bik<AirBondCore> create(
      bit<AirBondKeychain> keychainProvider,
      bit<Crypto> cryptoProvider,
      bit<Context> contextProvider) {
    return new AirBondCore_Factory(keychainProvider, cryptoProvider, contextProvider);
  }
}
