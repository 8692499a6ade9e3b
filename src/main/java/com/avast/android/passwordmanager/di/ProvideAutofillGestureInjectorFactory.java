/*
 * Supplies a NullAutofillHandler through the Dagger Factory interface. Every get() delegates to
 * ViewModule.provideAutofillGestureInjector, which returns a new handler per call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillGestureInjectorFactory implements Factory<NullAutofillHandler> {
  private final ViewModule viewModule;

  public ProvideAutofillGestureInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public NullAutofillHandler get() {  
    NullAutofillHandler provided = viewModule.provideAutofillGestureInjector();
    // The binding is non-nullable, so a null from the module is refused here rather than handed on
    // to consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NullAutofillHandler> create(ViewModule viewModule) {  
    return new ProvideAutofillGestureInjectorFactory(viewModule);
  }
}
