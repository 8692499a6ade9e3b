/*
 * Supplies PackageUtils through the Dagger Factory interface. Each get() calls
 * SystemModule.providePackageUtils, which creates a new instance every time.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.passwordmanager.core.utils.PackageUtils;


public final class ProvidePackageUtilsFactory implements Factory<PackageUtils> {
  private final SystemModule systemModule;

  public ProvidePackageUtilsFactory(SystemModule systemModule) {  
    // The assert is checked only when assertions are enabled; without them, a null module fails at
    // the first get().
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public PackageUtils get() {  
    PackageUtils provided = systemModule.providePackageUtils();
    // The binding is non-nullable, so a null result throws here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PackageUtils> create(SystemModule systemModule) {  
    return new ProvidePackageUtilsFactory(systemModule);
  }
}
