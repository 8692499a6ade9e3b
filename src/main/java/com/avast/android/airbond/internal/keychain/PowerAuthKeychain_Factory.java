package com.avast.android.airbond.internal.keychain;

import android.content.Context;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bik;
import com.avast.android.passwordmanager.di.bit;

/**
 * get() constructs the keychain from a context and a storage, then calls injectMembers on it
 * before returning. Each call makes a new instance.
 */
public final class PowerAuthKeychain_Factory implements bik<PowerAuthKeychain> {
  private final bii<PowerAuthKeychain> membersInjector;

  private final bit<Context> contextProvider;

  private final bit<Storage> storageProvider;

  public PowerAuthKeychain_Factory(
      bii<PowerAuthKeychain> membersInjector,
      bit<Context> contextProvider,
      bit<Storage> storageProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public PowerAuthKeychain get() {
    PowerAuthKeychain instance =
        new PowerAuthKeychain(contextProvider.get(), storageProvider.get());
    // Injection runs after the constructor, so the constructor cannot rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static bik<PowerAuthKeychain> create(
      bii<PowerAuthKeychain> membersInjector,
      bit<Context> contextProvider,
      bit<Storage> storageProvider) {
    return new PowerAuthKeychain_Factory(membersInjector, contextProvider, storageProvider);
  }
}
