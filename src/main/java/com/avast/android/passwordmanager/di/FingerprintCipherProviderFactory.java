/*
 * Supplies FingerprintCipherProvider through CoreModule, which in the shown form builds a new
 * FingerprintCipherImpl per get(). That constructor injects itself through ComponentHolder.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class FingerprintCipherProviderFactory implements Factory<FingerprintCipherProvider> {
  private final CoreModule module;

  public FingerprintCipherProviderFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FingerprintCipherProvider get() {
    FingerprintCipherProvider result = module.provideFingerprintCipherProvider();
    // A null from the module becomes a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FingerprintCipherProvider> create(CoreModule module) {
    return new FingerprintCipherProviderFactory(module);
  }
}
