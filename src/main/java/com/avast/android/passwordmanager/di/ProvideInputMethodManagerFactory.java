/*
 * Supplies the InputMethodManager through the Dagger Factory interface. Each get() asks
 * ViewModule.getInputMethodManager, which looks up the system service on the module's stored
 * context.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.view.inputmethod.InputMethodManager;


public final class ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final ViewModule viewModule;

  public ProvideInputMethodManagerFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public InputMethodManager get() {  
    InputMethodManager provided = viewModule.getInputMethodManager();
    // getSystemService can return null when the service is not available, and this check turns
    // that into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InputMethodManager> create(ViewModule viewModule) {  
    return new ProvideInputMethodManagerFactory(viewModule);
  }
}
