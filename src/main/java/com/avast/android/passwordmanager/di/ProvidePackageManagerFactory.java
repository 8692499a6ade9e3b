/*
 * Supplies the PackageManager through the Dagger Factory interface. Each get() calls
 * SystemModule.getPackageManager, which reads it from the module's stored context.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.content.pm.PackageManager;


public final class ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final SystemModule systemModule;

  public ProvidePackageManagerFactory(SystemModule systemModule) {  
    assert systemModule != null;
    this.systemModule = systemModule;
  }

  @Override public PackageManager get() {  
    // getPackageManager is package-private, so this call works only because this class sits in the
    // same package.
    PackageManager provided = systemModule.getPackageManager();
    // A null result is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PackageManager> create(SystemModule systemModule) {  
    return new ProvidePackageManagerFactory(systemModule);
  }
}
