/*
 * Supplies a SamsungAutofillHandler through the Dagger Factory interface. Every get() delegates to
 * ViewModule.provideAutofillWindowInjector, which constructs a new handler on each call.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillWindowInjectorFactory implements Factory<SamsungAutofillHandler> {
  private final ViewModule viewModule;

  public ProvideAutofillWindowInjectorFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public SamsungAutofillHandler get() {  
    SamsungAutofillHandler provided = viewModule.provideAutofillWindowInjector();
    // The binding is non-nullable, so a null from the module throws here instead of reaching a
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SamsungAutofillHandler> create(ViewModule viewModule) {  
    return new ProvideAutofillWindowInjectorFactory(viewModule);
  }
}
