/*
 * Sets a PamPasswordGenerator's PamWrapper field from a provider, once per injectMembers call, and
 * rejects a null target with a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public final class PamPasswordGeneratorInjector implements MembersInjector<PamPasswordGenerator> {
  private final Provider<PamWrapper> pamWrapperProvider;

  public PamPasswordGeneratorInjector(Provider<PamWrapper> pamWrapperProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise fails at the first
    // injection.
    assert pamWrapperProvider != null;
    this.pamWrapperProvider = pamWrapperProvider;
  }

  @Override
  public void injectMembers(PamPasswordGenerator instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pamWrapper = pamWrapperProvider.get();
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<PamPasswordGenerator> create(Provider<PamWrapper> pamWrapperProvider) {  
    return new PamPasswordGeneratorInjector(pamWrapperProvider);
  }
}
