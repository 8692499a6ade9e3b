/*
 * Builds a new PendingTransactionStore from the provided Context on every get() call, through
 * Dagger's Factory interface. It sits in the same package, which it needs because the store's
 * constructor is package-private.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

/**
 * This is the factory that creates {@link PendingTransactionStore} instances.
 */
public final class PendingTransactionStoreFactory implements Factory<PendingTransactionStore> {
  private final Provider<Context> contextProvider;

  public PendingTransactionStoreFactory(Provider<Context> contextProvider) {
    // Assertion only; with assertions off, a null provider fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingTransactionStore get() {
    return new PendingTransactionStore(contextProvider.get());
  }

  public static Factory<PendingTransactionStore> create(Provider<Context> contextProvider) {
    return new PendingTransactionStoreFactory(contextProvider);
  }
}
