/*
 * Fills the six package-private fields of an AccountInitializer from providers given at
 * construction. create only forwards to the constructor, which stores the providers. injectMembers
 * then asks five providers for one instance each and wraps the sixth, so the account manager is
 * not built during injection. Each injectMembers call asks the providers again, so whether two
 * targets share an instance depends on the providers.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

import com.avast.android.account.AvastAccountManager;

public final class AccountInitializerMembersInjector implements MembersInjector<AccountInitializer>{
  private final Provider<AppSettings2> settingsProvider;
  private final Provider<LoginController> vaultProvider;
  private final Provider<AppSettings> syncManagerProvider;
  private final Provider<RecordsRepository> deviceManagerProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<AvastAccountManager> accountManagerProvider;
  
  /**
   * Static entry point with the same argument order as the constructor; it adds no checks of its
   * own.
   */
  public static MembersInjector<AccountInitializer> create(Provider<AppSettings2> settingsProvider, Provider<LoginController> vaultProvider, Provider<AppSettings> syncManagerProvider, Provider<RecordsRepository> deviceManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<AvastAccountManager> accountManagerProvider){
    return new AccountInitializerMembersInjector(settingsProvider, vaultProvider, syncManagerProvider, deviceManagerProvider, eventBusProvider, accountManagerProvider);}


  public AccountInitializerMembersInjector(Provider<AppSettings2> settingsProvider, Provider<LoginController> vaultProvider, Provider<AppSettings> syncManagerProvider, Provider<RecordsRepository> deviceManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<AvastAccountManager> accountManagerProvider)
  {
    // These checks are Java assert statements and run only when assertions are enabled; otherwise
    // a null provider is stored and the failure shows up later as a NullPointerException on its
    // first get in injectMembers.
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
    // The null check runs before any provider is touched, so a null target causes no dependency to
    // be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if one get throws, the fields before it stay set
    // and the ones after it stay unset.
    instance.settings = settingsProvider.get();
    instance.vault = vaultProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    // AvastAccountManager is not fetched during injection. Its provider passes through DoubleCheckLazy.create and
    // is stored in a Lazy field.
    instance.accountManagerProvider = DoubleCheckLazy.create(accountManagerProvider);
  }
}
