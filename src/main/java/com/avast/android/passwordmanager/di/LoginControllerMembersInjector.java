/*
 * Dagger members injector that sets LoginControllerImpl.session, calling get() on the VaultSession
 * provider once per injection.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginControllerMembersInjector implements MembersInjector<LoginControllerImpl> {
  private final Provider<VaultSession> sessionProvider;

  public LoginControllerMembersInjector(
      Provider<VaultSession> sessionProvider) {  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(LoginControllerImpl instance) {  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    instance.session = sessionProvider.get();
  }

  public static MembersInjector<LoginControllerImpl> create(
      Provider<VaultSession> sessionProvider) {
    return new LoginControllerMembersInjector(sessionProvider);
  }
}
