/*
 * Fills a PamKeyValueStore's wrapper, context and session fields from three providers. The wrapper
 * and context are fetched at once. The session provider is wrapped so that it is consulted only
 * when the store first needs a session.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public final class PamKeyValueStoreInjector implements MembersInjector<PamKeyValueStore> {
  private final Provider<PamWrapper> pamWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VaultSession> sessionProvider;

  public PamKeyValueStoreInjector(
      Provider<PamWrapper> pamWrapperProvider, Provider<Context> contextProvider, Provider<VaultSession> sessionProvider) {  
    // These asserts guard against null providers only when assertions are enabled.
    assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(PamKeyValueStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPamWrapper = pamWrapperProvider.get();
    instance.mContext = contextProvider.get();
    // DoubleCheckLazy calls the provider at most once per injected store and returns the cached
    // VaultSession on later get() calls.
    instance.sessionProvider = DoubleCheckLazy.create(sessionProvider);
  }

  public static MembersInjector<PamKeyValueStore> create(
      Provider<PamWrapper> pamWrapperProvider, Provider<Context> contextProvider, Provider<VaultSession> sessionProvider) {  
    return new PamKeyValueStoreInjector(pamWrapperProvider, contextProvider, sessionProvider);
  }
}
