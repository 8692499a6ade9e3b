/*
 * Supplies the ApiConfig held by a PartnerModule to the dependency graph. A null config is
 * rejected with a NullPointerException when it is first requested, not when the module is built.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class PartnerConfigFactory implements Factory<ApiConfig> {
  private final PartnerModule partnerModule;

  public PartnerConfigFactory(PartnerModule partnerModule) {
    assert partnerModule != null;
    this.partnerModule = partnerModule;
  }

  @Override
  public ApiConfig get() {  
    ApiConfig provided = partnerModule.getConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiConfig> create(PartnerModule partnerModule) { 
      return new PartnerConfigFactory(partnerModule);
  }
}
