/*
 * get() asks PamcoreModule for a PamPasswordGenerator, which the base module creates anew with no
 * arguments; AppComponent hands the resulting provider to the password generator presenter, the
 * fingerprint manager and the test activity injectors. If an overriding module returns null, get()
 * throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class PamcoreModuleProvidePamPasswordGeneratorFactory implements Factory<PamPasswordGenerator> {
  private final PamcoreModule module;

  @Override public PamPasswordGenerator get() {
    return providePamPasswordGenerator();
  }

  public PamcoreModuleProvidePamPasswordGeneratorFactory(PamcoreModule module) {  
    assert module != null;
    this.module = module;
  }

  public PamPasswordGenerator providePamPasswordGenerator() {  
    PamPasswordGenerator provided = module.providePamPasswordGenerator();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PamPasswordGenerator> create(PamcoreModule module) {  
    return new PamcoreModuleProvidePamPasswordGeneratorFactory(module);
  }
}
