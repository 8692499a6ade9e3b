/*
 * Builds FingerprintAuthHandler instances whose Context and FingerprintManager come from
 * providers, while the AuthCallback is given per call.
 */
package com.avast.android.passwordmanager.di;

import javax.inject.Provider;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintAuthHandlerFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FingerprintManager> fingerprintManagerProvider;

  public FingerprintAuthHandlerFactory(
      Provider<Context> contextProvider,
      Provider<FingerprintManager> fingerprintManagerProvider) {
    this.contextProvider = contextProvider;
    this.fingerprintManagerProvider = fingerprintManagerProvider;
  }

  /**
   * Fetches both dependencies from the providers on every call, so each handler gets whatever the
   * providers return at that moment.
   */
  public FingerprintAuthHandler create(FingerprintAuthHandler.AuthCallback callback) {
    return new FingerprintAuthHandler(
      contextProvider.get(),
      fingerprintManagerProvider.get(),
      callback);
  }
}
