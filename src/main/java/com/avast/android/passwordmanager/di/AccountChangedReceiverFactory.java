/*
 * Dagger members injector for AccountChangedReceiver. injectMembers first runs the supertype's
 * injector, then takes the account source, the account store and the config from their providers
 * and writes them into the receiver's fields. The static create method wires together the four
 * collaborators that injection needs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.internal.account.AccountChangedReceiver;

/**
 * Sets the account source, the stored accounts and the config of an AccountChangedReceiver.
 */
public final class AccountChangedReceiverFactory implements MembersInjector<AccountChangedReceiver> {
  private final MembersInjector<AccountChangedReceiver> supertypeInjector;
  private final Provider<AccountManagerCore> accountSourceProvider;
  private final Provider<AccountPreferences> accountStoreProvider;
  private final Provider<AvastAccountConfig> configProvider;

  public AccountChangedReceiverFactory(MembersInjector<AccountChangedReceiver> supertypeInjector,
      Provider<AccountManagerCore> accountSourceProvider,
      Provider<AccountPreferences> accountStoreProvider, Provider<AvastAccountConfig> configProvider) {
    this.supertypeInjector = supertypeInjector;
    this.accountSourceProvider = accountSourceProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(AccountChangedReceiver instance) {
    // Fails fast with a clear message rather than later, inside the supertype injector or a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this type's own, so whatever the parent injects is in
    // place first.
    supertypeInjector.injectMembers(instance);
    // The providers are queried on every injection; whether that yields a new or a shared object
    // depends on each provider's binding.
    instance.accountSource = accountSourceProvider.get();
    instance.accountStore = accountStoreProvider.get();
    instance.config = configProvider.get();
  }

  public static MembersInjector<AccountChangedReceiver> create(
      MembersInjector<AccountChangedReceiver> supertypeInjector,
      Provider<AccountManagerCore> accountSourceProvider,
      Provider<AccountPreferences> accountStoreProvider, Provider<AvastAccountConfig> configProvider) {
    return new AccountChangedReceiverFactory(supertypeInjector, accountSourceProvider, accountStoreProvider, configProvider);
  }
}
