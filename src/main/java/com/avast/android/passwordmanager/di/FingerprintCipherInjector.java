/*
 * Injects FingerprintCipherImpl.helper as a DoubleCheckLazy around the FingerprintHelper provider.
 * Each injected instance gets its own lazy, which builds one helper on first use and returns that
 * same helper afterwards.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

public final class FingerprintCipherInjector implements MembersInjector<FingerprintCipherImpl> {
  private final Provider<FingerprintHelper> helperProvider;

  public FingerprintCipherInjector(Provider<FingerprintHelper> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(FingerprintCipherImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is built here; the provider is called only when helper.get() first runs.
    instance.helper = DoubleCheckLazy.create(helperProvider);
  }

  public static MembersInjector<FingerprintCipherImpl> create(Provider<FingerprintHelper> helperProvider) {
    return new FingerprintCipherInjector(helperProvider);
  }
}
