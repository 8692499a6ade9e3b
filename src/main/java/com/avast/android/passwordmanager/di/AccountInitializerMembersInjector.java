package com.avast.android.passwordmanager.di;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bij;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills the six fields of AccountInitializer. Five are resolved with get() right away; the account
 * manager is kept as a provider.
 */
public final class AccountInitializerMembersInjector implements bii<AccountInitializer>{
  private final bit<AppSettings2> settingsProvider;
  private final bit<LoginController> vaultProvider;
  private final bit<AppSettings> syncManagerProvider;
  private final bit<RecordsRepository> deviceManagerProvider;
  private final bit<MainThreadBus> eventBusProvider;
  private final bit<AvastAccountManager> accountManagerProvider;
  
  public static bii<AccountInitializer> create(bit<AppSettings2> settingsProvider, bit<LoginController> vaultProvider, bit<AppSettings> syncManagerProvider, bit<RecordsRepository> deviceManagerProvider, bit<MainThreadBus> eventBusProvider, bit<AvastAccountManager> accountManagerProvider){
    return new AccountInitializerMembersInjector(settingsProvider, vaultProvider, syncManagerProvider, deviceManagerProvider, eventBusProvider, accountManagerProvider);}


  public AccountInitializerMembersInjector(bit<AppSettings2> settingsProvider, bit<LoginController> vaultProvider, bit<AppSettings> syncManagerProvider, bit<RecordsRepository> deviceManagerProvider, bit<MainThreadBus> eventBusProvider, bit<AvastAccountManager> accountManagerProvider)
  {
    // The asserts only run with assertions enabled. Otherwise a null provider fails at
    // injectMembers.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }
  
  @Override
  public void injectMembers(AccountInitializer instance)
  {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.vault = vaultProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    // AvastAccountManager is not fetched during injection. Its provider passes through bij.a and
    // is stored in a bih field.
    instance.accountManagerProvider = bij.a(accountManagerProvider);
  }
}
