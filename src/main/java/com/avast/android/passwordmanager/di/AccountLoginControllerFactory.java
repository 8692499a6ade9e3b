/*
 * Creates AccountLoginController instances: each get builds a new object with the empty
 * constructor and then has the stored members injector fill its fields, so nothing is cached here
 * and every caller gets a distinct controller.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccountLoginControllerFactory implements Factory<AccountLoginController>{
  private final MembersInjector<AccountLoginController> provider;

  
  public static Factory<AccountLoginController> create(MembersInjector<AccountLoginController> provider){
    return new AccountLoginControllerFactory(provider);}


  public AccountLoginControllerFactory(MembersInjector<AccountLoginController> provider)
  {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AccountLoginController get()
  {
    AccountLoginController instance = new AccountLoginController();
    // Injection must follow construction; a controller returned before it would have null
    // collaborators.
    provider.injectMembers(instance);
    return instance;
  }
}
