/*
 * Supplies the WindowManager through the Dagger Factory interface. Each get() asks
 * ViewModule.getWindowManager, which looks up the window service on the module's stored context.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.view.WindowManager;


public final class ProvideWindowManagerFactory implements Factory<WindowManager> {
  private final ViewModule viewModule;

  public ProvideWindowManagerFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public WindowManager get() {  
    WindowManager provided = viewModule.getWindowManager();
    // A null service lookup is turned into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WindowManager> create(ViewModule viewModule) {  
    return new ProvideWindowManagerFactory(viewModule);
  }
}
