/*
 * Supplies an HtcAutofillHandler through the Dagger Factory interface. Every get() calls
 * ViewModule.provideAutofillKeyboardInjector, which constructs a new handler each time.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillKeyboardInjectorFactory implements Factory<HtcAutofillHandler> {
  private final ViewModule viewModule;

  public ProvideAutofillKeyboardInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public HtcAutofillHandler get() {  
    HtcAutofillHandler provided = viewModule.provideAutofillKeyboardInjector();
    // A null from the module is not passed on; the binding is non-nullable, so it throws instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HtcAutofillHandler> create(ViewModule viewModule) {  
    return new ProvideAutofillKeyboardInjectorFactory(viewModule);
  }
}
