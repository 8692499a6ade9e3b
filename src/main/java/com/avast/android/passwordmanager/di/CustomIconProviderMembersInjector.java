/*
 * Sets CryptoStore's package-private context field from a Provider. CryptoStore.init reads its
 * color and icon string arrays through that field right after requesting injection, so the field
 * has to be set by then.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class CustomIconProviderMembersInjector implements MembersInjector<CryptoStore> {
  private final Provider<Context> contextProvider;

  public CustomIconProviderMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(CryptoStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<CryptoStore> create(Provider<Context> contextProvider) {
    return new CustomIconProviderMembersInjector(contextProvider);
  }
}
