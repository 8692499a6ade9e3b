/*
 * get() returns whatever PamcoreModule.providePamKeyValueStore builds, a new no-argument
 * PamKeyValueStore in the base module. AppComponent assigns this provider early because the
 * AppSettings injector and several later injectors take it. Null is refused with
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PamcoreModuleProvidePamKeyValueStoreFactory implements Factory<PamKeyValueStore> {
  private final PamcoreModule module;

  @Override public PamKeyValueStore get() {
    return providePamKeyValueStore();
  }

  public PamcoreModuleProvidePamKeyValueStoreFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public PamKeyValueStore providePamKeyValueStore() {  
    PamKeyValueStore provided = module.providePamKeyValueStore();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PamKeyValueStore> create(PamcoreModule module) {  
    return new PamcoreModuleProvidePamKeyValueStoreFactory(module);
  }
}
