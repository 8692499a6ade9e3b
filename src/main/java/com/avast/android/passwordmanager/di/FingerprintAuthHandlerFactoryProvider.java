/*
 * Supplies FingerprintAuthHandlerFactory to the dependency graph, holding the two providers that
 * each factory forwards into the handlers it creates.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintAuthHandlerFactoryProvider implements Factory<FingerprintAuthHandlerFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<FingerprintManager> fingerprintManagerProvider;

  public FingerprintAuthHandlerFactoryProvider(
      Provider<Context> contextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    // These null checks run only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fingerprintManagerProvider != null;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  @Override
  public FingerprintAuthHandlerFactory get() {
    return new FingerprintAuthHandlerFactory(contextProvider, fingerprintManagerProvider);
  }

  public static Factory<FingerprintAuthHandlerFactory> create(
      Provider<Context> contextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    return new FingerprintAuthHandlerFactoryProvider(contextProvider, fingerprintManagerProvider);
  }
}
