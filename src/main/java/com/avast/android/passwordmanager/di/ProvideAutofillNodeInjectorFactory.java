/*
 * Supplies a BrowserAutofillHandler through the Dagger Factory interface. Every get() delegates to
 * ViewModule.provideAutofillNodeInjector, which constructs a new handler on each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillNodeInjectorFactory implements Factory<BrowserAutofillHandler> {
  private final ViewModule viewModule;

  public ProvideAutofillNodeInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public BrowserAutofillHandler get() {  
    BrowserAutofillHandler provided = viewModule.provideAutofillNodeInjector();
    // The binding is non-nullable, so a null from the module throws here instead of reaching a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BrowserAutofillHandler> create(ViewModule viewModule) {  
    return new ProvideAutofillNodeInjectorFactory(viewModule);
  }
}
