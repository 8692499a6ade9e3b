/*
 * Supplies an AsusAutofillDetector through the Dagger Factory interface. Every get() delegates to
 * ViewModule.provideAutofillTextInjector, which constructs a new detector on each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillTextInjectorFactory implements Factory<AsusAutofillDetector> {
  private final ViewModule viewModule;

  public ProvideAutofillTextInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public AsusAutofillDetector get() {  
    AsusAutofillDetector provided = viewModule.provideAutofillTextInjector();
    // The binding is non-nullable, so a null from the module throws here instead of reaching a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AsusAutofillDetector> create(ViewModule viewModule) {  
    return new ProvideAutofillTextInjectorFactory(viewModule);
  }
}
