/*
 * Supplies a ButtonAutofillHandler through the Dagger Factory interface. Every get() delegates to
 * ViewModule.provideAutofillHelperInjector, which constructs a new handler on each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillHelperInjectorFactory implements Factory<ButtonAutofillHandler> {
  private final ViewModule viewModule;

  public ProvideAutofillHelperInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public ButtonAutofillHandler get() {  
    ButtonAutofillHandler provided = viewModule.provideAutofillHelperInjector();
    // The binding is non-nullable, so null from the module ends in a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ButtonAutofillHandler> create(ViewModule viewModule) {  
    return new ProvideAutofillHelperInjectorFactory(viewModule);
  }
}
