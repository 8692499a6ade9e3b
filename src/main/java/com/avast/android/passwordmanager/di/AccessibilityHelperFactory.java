/*
 * Supplies AccessibilityHelper instances through Dagger's Factory interface. Each get() call pulls
 * a context, an overlay and a package manager from the three providers and builds a new helper
 * from them.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This is the factory that creates {@link AccessibilityHelper} instances.
 */
public final class AccessibilityHelperFactory implements Factory<AccessibilityHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<AccessibilityOverlay> overlayProvider;
  private final Provider<PackageManager> packageManagerProvider;

  public AccessibilityHelperFactory(
      Provider<Context> contextProvider,
      Provider<AccessibilityOverlay> overlayProvider,
      Provider<PackageManager> packageManagerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, when get() is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert packageManagerProvider != null;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public AccessibilityHelper get() {
    // A new helper is built on every call; whether its dependencies are shared depends on the
    // scope of each provider.
    return new AccessibilityHelper(contextProvider.get(), overlayProvider.get(), packageManagerProvider.get());
  }

  public static Factory<AccessibilityHelper> create(
      Provider<Context> contextProvider,
      Provider<AccessibilityOverlay> overlayProvider,
      Provider<PackageManager> packageManagerProvider) {
    // Same as calling the constructor, but the result is typed as the Factory interface.
    return new AccessibilityHelperFactory(contextProvider, overlayProvider, packageManagerProvider);
  }
}
