/*
 * Fills the four package-visible dependency fields of an AvastAccountManager from Dagger
 * providers, calling each provider's get() once per injectMembers call. The constructor and the
 * create factory only store the providers. Injection happens when buildComponent runs the
 * component's inject(this), and once connector is set the manager's ensureInitialized check
 * passes.
 */
package com.avast.android.account;

import android.content.Context;

import com.avast.android.passwordmanager.di.AccountManagerCore;
import com.avast.android.passwordmanager.di.AccountPreferences;
import com.avast.android.passwordmanager.di.GoogleAccountConnection;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AvastAccountManager_MembersInjector
    implements MembersInjector<AvastAccountManager> {
  private final Provider<AccountManagerCore> connectorProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AccountPreferences> settingsProvider;
  private final Provider<GoogleAccountConnection> googlePlayResolverProvider;

  public AvastAccountManager_MembersInjector(
      Provider<AccountManagerCore> connectorProvider,
      Provider<Context> contextProvider,
      Provider<AccountPreferences> settingsProvider,
      Provider<GoogleAccountConnection> googlePlayResolverProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside injectMembers.
    assert connectorProvider != null;
    this.connectorProvider = connectorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert googlePlayResolverProvider != null;
    this.googlePlayResolverProvider = googlePlayResolverProvider;
  }

  @Override
  public void injectMembers(AvastAccountManager instance) {
    // A null target is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connector = connectorProvider.get();
    instance.context = contextProvider.get();
    instance.settings = settingsProvider.get();
    instance.googlePlayResolver = googlePlayResolverProvider.get();
  }

  public static MembersInjector<AvastAccountManager> create(
      Provider<AccountManagerCore> connectorProvider,
      Provider<Context> contextProvider,
      Provider<AccountPreferences> settingsProvider,
      Provider<GoogleAccountConnection> googlePlayResolverProvider) {
    return new AvastAccountManager_MembersInjector(
        connectorProvider, contextProvider, settingsProvider, googlePlayResolverProvider);
  }
}
