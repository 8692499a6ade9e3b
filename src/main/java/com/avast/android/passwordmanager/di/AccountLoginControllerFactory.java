package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bik;

public final class AccountLoginControllerFactory implements bik<AccountLoginController>{
  private final bii<AccountLoginController> provider;

  
  public static bik<AccountLoginController> create(bii<AccountLoginController> provider){
    return new AccountLoginControllerFactory(provider);}


  public AccountLoginControllerFactory(bii<AccountLoginController> provider)
  {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AccountLoginController get()
  {
    // The constructor sets no fields. The instance is usable only after injectMembers has filled
    // its dependencies.
    AccountLoginController instance = new AccountLoginController();
    provider.injectMembers(instance);
    return instance;
  }
}
