/*
 * Assigns the seven collaborators of an AccountLoginController from providers stored at
 * construction. create only forwards to the constructor; injectMembers asks each provider once per
 * call, eagerly and in declaration order. AccountLoginControllerFactory pairs this injector with
 * construction, so fields are filled right after the empty constructor runs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.account.AvastAccountManager;

public final class AccountLoginControllerMembersInjector implements MembersInjector<AccountLoginController>{
  private final Provider<LoginController> vaultProvider;
  private final Provider<SyncFacade> backupProvider;
  private final Provider<AppSettings2> settingsProvider;
  private final Provider<AvastAccountManager> accountManagerProvider;
  private final Provider<PushManager> pushManagerProvider;
  /**
   * Supplies the controller's tokenConverter field; the provider and field names differ, and only
   * the assignment in injectMembers ties them together.
   */
  private final Provider<StringTransform> tokenProvider;
  private final Provider<Context> contextProvider;
  
  public static MembersInjector<AccountLoginController> create(Provider<LoginController> vaultProvider, Provider<SyncFacade> backupProvider, Provider<AppSettings2> settingsProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<PushManager> pushManagerProvider, Provider<StringTransform> tokenProvider, Provider<Context> contextProvider){
    return new AccountLoginControllerMembersInjector(vaultProvider, backupProvider, settingsProvider, accountManagerProvider, pushManagerProvider, tokenProvider, contextProvider);}


  public AccountLoginControllerMembersInjector(Provider<LoginController> vaultProvider, Provider<SyncFacade> backupProvider, Provider<AppSettings2> settingsProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<PushManager> pushManagerProvider, Provider<StringTransform> tokenProvider, Provider<Context> contextProvider)
  {
    // Java assert statements, active only when assertions are enabled; without them a null
    // provider is kept and fails with a NullPointerException on get during injection.
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert backupProvider != null;
    this.backupProvider = backupProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert pushManagerProvider != null;
    this.pushManagerProvider = pushManagerProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public void injectMembers(AccountLoginController instance)
  {
    // A null target is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it keep their values and the later ones
    // remain null.
    instance.vault = vaultProvider.get();
    instance.backup = backupProvider.get();
    instance.settings = settingsProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.pushManager = pushManagerProvider.get();
    instance.tokenConverter = tokenProvider.get();
    instance.context = contextProvider.get();
  }
}
