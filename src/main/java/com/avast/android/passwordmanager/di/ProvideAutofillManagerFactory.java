/*
 * Supplies an AutofillManager through the Dagger Factory interface. Each get() calls
 * ViewModule.provideAutofillManager, which builds a new manager per call, so this factory shares
 * no instance itself.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAutofillManagerFactory implements Factory<AutofillManager> {
  private final ViewModule viewModule;

  public ProvideAutofillManagerFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public AutofillManager get() {  
    AutofillManager provided = viewModule.provideAutofillManager();
    // Null from the module ends here as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AutofillManager> create(ViewModule viewModule) {  
    return new ProvideAutofillManagerFactory(viewModule);
  }
}
