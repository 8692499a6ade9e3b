/*
 * Supplies LoginController via CoreModule; the shown module returns a new LoginControllerImpl on
 * each get().
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class LoginControllerFactory implements Factory<LoginController> {
  private final CoreModule module;

  public LoginControllerFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginController get() {
    LoginController result = module.provideLoginController();
    // A null from the module raises a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LoginController> create(CoreModule module) {
    return new LoginControllerFactory(module);
  }
}
