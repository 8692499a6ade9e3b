/*
 * Sets the single PamKeyValueStore field of a KeyValueStoreAdapter from one provider, and rejects
 * a null adapter with a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KeyValueStoreAdapterInjector implements MembersInjector<KeyValueStoreAdapter> {
  private final Provider<PamKeyValueStore> keyValueStoreProvider;

  public KeyValueStoreAdapterInjector(Provider<PamKeyValueStore> keyValueStoreProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise fails at the first
    // injection.
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  @Override
  public void injectMembers(KeyValueStoreAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keyValueStore = keyValueStoreProvider.get();
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<KeyValueStoreAdapter> create(Provider<PamKeyValueStore> keyValueStoreProvider) {  
    return new KeyValueStoreAdapterInjector(keyValueStoreProvider);
  }
}
