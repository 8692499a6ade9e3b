package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillKeyboardInjectorFactory implements Factory<AutofillKeyboardInjector> {
  private final ViewModule viewModule;

  public ProvideAutofillKeyboardInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  /**
   * Every get() builds a new keyboard injector from the module; a null result throws.
   */
  @Override public AutofillKeyboardInjector get() {  
    AutofillKeyboardInjector provided = viewModule.provideAutofillKeyboardInjector();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AutofillKeyboardInjector> create(ViewModule viewModule) {  
    return new ProvideAutofillKeyboardInjectorFactory(viewModule);
  }
}
