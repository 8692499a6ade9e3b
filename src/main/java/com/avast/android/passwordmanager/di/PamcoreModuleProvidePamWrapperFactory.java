/*
 * get() calls PamcoreModule.providePamWrapper, which builds a new PamWrapper from the debug flag
 * the module was constructed with, so every wrapper from one module shares that flag. A null
 * result is rejected with NullPointerException rather than passed on.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;


public final class PamcoreModuleProvidePamWrapperFactory implements Factory<PamWrapper> {
  private final PamcoreModule module;

  @Override public PamWrapper get() {
    return providePamWrapper();
  }

  public PamcoreModuleProvidePamWrapperFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public PamWrapper providePamWrapper() {  
    PamWrapper provided = module.providePamWrapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PamWrapper> create(PamcoreModule module) {  
    return new PamcoreModuleProvidePamWrapperFactory(module);
  }
}
