/*
 * Supplies AccessibilityOverlay instances through the Dagger Factory interface. Each get()
 * delegates to ViewModule.provideAccessibilityOverlay, which builds a new overlay on every call,
 * so this factory caches nothing.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ProvideAccessibilityOverlayFactory implements Factory<AccessibilityOverlay> {
  private final ViewModule viewModule;

  public ProvideAccessibilityOverlayFactory(ViewModule viewModule) {  
    assert viewModule != null;
    this.viewModule = viewModule;
  }

  @Override public AccessibilityOverlay get() {  
    AccessibilityOverlay provided = viewModule.provideAccessibilityOverlay();
    // A null from the module is turned into an immediate NullPointerException, so users of this
    // non-nullable binding never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccessibilityOverlay> create(ViewModule viewModule) {  
    return new ProvideAccessibilityOverlayFactory(viewModule);
  }
}
