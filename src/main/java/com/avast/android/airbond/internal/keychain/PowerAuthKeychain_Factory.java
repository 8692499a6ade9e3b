/*
 * Dagger factory for PowerAuthKeychain. Each get() builds one from the current Context and Storage
 * provider values, in that constructor order, then applies the members injector to it before
 * returning it. create only stores the three dependencies, so nothing is built until get() is
 * called.
 */
package com.avast.android.airbond.internal.keychain;

import android.content.Context;

import com.avast.android.airbond.internal.keychain.storage.Storage;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PowerAuthKeychain_Factory implements Factory<PowerAuthKeychain> {
  private final MembersInjector<PowerAuthKeychain> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Storage> storageProvider;

  public PowerAuthKeychain_Factory(
      MembersInjector<PowerAuthKeychain> membersInjector,
      Provider<Context> contextProvider,
      Provider<Storage> storageProvider) {
    // These checks run only when the JVM enables assertions; otherwise a null provider surfaces as
    // a NullPointerException inside get().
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
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PowerAuthKeychain> create(
      MembersInjector<PowerAuthKeychain> membersInjector,
      Provider<Context> contextProvider,
      Provider<Storage> storageProvider) {
    return new PowerAuthKeychain_Factory(membersInjector, contextProvider, storageProvider);
  }
}
