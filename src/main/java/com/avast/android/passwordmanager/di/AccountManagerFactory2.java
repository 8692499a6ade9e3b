/*
 * Builds an AccountManagerCore from eight providers and calls each provider's get() afresh on
 * every get(). The static create is how the component obtains it. Caching the built core is left
 * to the caller, which in the component wraps this factory in ScopedProvider.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountConfig;

/**
 * Implements the raw Factory type, so get() returns Object; create() hands out the typed
 * Factory<AccountManagerCore>.
 */
public final class AccountManagerFactory2 implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<AvastAccountConfig> configProvider;

  private final Provider<IdApiProvider> idApiProvider;

  private final Provider<EmailAccountConnection> emailConnectionProvider;

  private final Provider<GoogleAccountConnection> googleConnectionProvider;

  private final Provider<FacebookAccountConnection> facebookConnectionProvider;

  private final Provider<AccountPreferences> preferencesProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  public AccountManagerFactory2(Provider<Context> contextProvider,
      Provider<AvastAccountConfig> configProvider, Provider<IdApiProvider> idApiProvider,
      Provider<EmailAccountConnection> emailConnectionProvider,
      Provider<GoogleAccountConnection> googleConnectionProvider,
      Provider<FacebookAccountConnection> facebookConnectionProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    // These asserts run only with Java assertions enabled. Otherwise a null provider is stored and
    // fails only when createAccountManagerCore calls get() on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert idApiProvider != null;
    this.idApiProvider = idApiProvider;
    assert emailConnectionProvider != null;
    this.emailConnectionProvider = emailConnectionProvider;
    assert googleConnectionProvider != null;
    this.googleConnectionProvider = googleConnectionProvider;
    assert facebookConnectionProvider != null;
    this.facebookConnectionProvider = facebookConnectionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  @Override
  public Object get() {
    return createAccountManagerCore();
  }

  /**
   * Argument order must match the AccountManagerCore constructor: context, config, IdApiProvider,
   * email, Google and Facebook connections, preferences, progress handler.
   */
  public AccountManagerCore createAccountManagerCore() {
    return new AccountManagerCore(
        contextProvider.get(),
        configProvider.get(),
        idApiProvider.get(),
        emailConnectionProvider.get(),
        googleConnectionProvider.get(),
        facebookConnectionProvider.get(),
        preferencesProvider.get(),
        progressHandlerProvider.get());
  }

  public static Factory<AccountManagerCore> create(Provider<Context> contextProvider,
      Provider<AvastAccountConfig> configProvider, Provider<IdApiProvider> idApiProvider,
      Provider<EmailAccountConnection> emailConnectionProvider,
      Provider<GoogleAccountConnection> googleConnectionProvider,
      Provider<FacebookAccountConnection> facebookConnectionProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<ProgressHandler> progressHandlerProvider) {
    return new AccountManagerFactory2(contextProvider, configProvider, idApiProvider, emailConnectionProvider, googleConnectionProvider, facebookConnectionProvider, preferencesProvider, progressHandlerProvider);
  }
}
