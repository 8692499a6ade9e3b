package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillNodeInjectorFactory implements Factory<AutofillNodeInjector> {
  private final ViewModule viewModule;

  public ProvideAutofillNodeInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  /**
   * Delegates on every call without caching; a null result throws NullPointerException.
   */
  @Override public AutofillNodeInjector get() {  
    AutofillNodeInjector provided = viewModule.provideAutofillNodeInjector();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AutofillNodeInjector> create(ViewModule viewModule) {  
    return new ProvideAutofillNodeInjectorFactory(viewModule);
  }
}
