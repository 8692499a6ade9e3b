/*
 * get() forwards to PamcoreModule.provideLoginLockout, which constructs a fresh LoginLockout per
 * call with no arguments; AppComponent also keeps a LoginLockout injector built over
 * appSettingsProvider. Null from an overriding module turns into NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PamcoreModuleProvideLoginLockoutFactory implements Factory<LoginLockout> {
  private final PamcoreModule module;

  @Override public LoginLockout get() {
    return provideLoginLockout();
  }

  public PamcoreModuleProvideLoginLockoutFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public LoginLockout provideLoginLockout() {  
    LoginLockout provided = module.provideLoginLockout();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginLockout> create(PamcoreModule module) {  
    return new PamcoreModuleProvideLoginLockoutFactory(module);
  }
}
