/*
 * Sets a ReorderedPasswordGenerator's PamPasswordGenerator field from a provider, once per
 * injectMembers call, and rejects a null target with a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReorderedPasswordGeneratorInjector implements MembersInjector<ReorderedPasswordGenerator> {
  private final Provider<PamPasswordGenerator> passwordGeneratorProvider;

  public ReorderedPasswordGeneratorInjector(Provider<PamPasswordGenerator> passwordGeneratorProvider) {  
    // Enforced only when assertions are enabled; a null provider otherwise fails at the first
    // injection.
    assert passwordGeneratorProvider != null;
    this.passwordGeneratorProvider = passwordGeneratorProvider;
  }

  @Override
  public void injectMembers(ReorderedPasswordGenerator instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordGenerator = passwordGeneratorProvider.get();
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<ReorderedPasswordGenerator> create(Provider<PamPasswordGenerator> passwordGeneratorProvider) {  
    return new ReorderedPasswordGeneratorInjector(passwordGeneratorProvider);
  }
}
