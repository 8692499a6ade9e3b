/*
 * Supplies the LoginController returned by AppModule2.getFingerprintManager() on each get(),
 * turning a null result into a NullPointerException; create() is a static constructor shortcut.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class LicenseManagerProvider implements Factory<LoginController> {
  private final AppModule2 module;

  public LicenseManagerProvider(AppModule2 module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginController get() {
    LoginController provided = module.getFingerprintManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginController> create(AppModule2 module) {
    return new LicenseManagerProvider(module);
  }
}
