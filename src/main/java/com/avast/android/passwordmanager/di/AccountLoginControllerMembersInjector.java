package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills the seven package-private dependency fields of AccountLoginController. Each field is taken
 * from its own provider on every call.
 */
public final class AccountLoginControllerMembersInjector implements bii<AccountLoginController>{
  private final bit<LoginController> vaultProvider;
  private final bit<SyncFacade> backupProvider;
  private final bit<AppSettings2> settingsProvider;
  private final bit<AvastAccountManager> accountManagerProvider;
  private final bit<PushManager> lockProvider;
  private final bit<StringTransform> tokenProvider;
  private final bit<Context> contextProvider;
  
  public static bii<AccountLoginController> create(bit<LoginController> vaultProvider, bit<SyncFacade> backupProvider, bit<AppSettings2> settingsProvider, bit<AvastAccountManager> accountManagerProvider, bit<PushManager> lockProvider, bit<StringTransform> tokenProvider, bit<Context> contextProvider){
    return new AccountLoginControllerMembersInjector(vaultProvider, backupProvider, settingsProvider, accountManagerProvider, lockProvider, tokenProvider, contextProvider);}


  /**
   * The asserts run only with assertions enabled. Otherwise a null provider surfaces as a
   * NullPointerException on the first injectMembers call.
   */
  public AccountLoginControllerMembersInjector(bit<LoginController> vaultProvider, bit<SyncFacade> backupProvider, bit<AppSettings2> settingsProvider, bit<AvastAccountManager> accountManagerProvider, bit<PushManager> lockProvider, bit<StringTransform> tokenProvider, bit<Context> contextProvider)
  {
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert backupProvider != null;
    this.backupProvider = backupProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert lockProvider != null;
    this.lockProvider = lockProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public void injectMembers(AccountLoginController instance)
  {
    // A null target is rejected up front with a clear message, rather than failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field per injection. Whether instances are shared depends on how
    // each provider was built.
    instance.vault = vaultProvider.get();
    instance.backup = backupProvider.get();
    instance.settings = settingsProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.lockController = lockProvider.get();
    instance.tokenConverter = tokenProvider.get();
    instance.context = contextProvider.get();
  }
}
