/*
 * Supplies the Vault binding from CoreModule.provideImeController, which wraps its four
 * collaborators in an ImeControllerImpl. Each collaborator has its own provider, resolved at the
 * time get() is called.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

/**
 * Resolves all four providers on every get(), so each call yields a new Vault.
 */
public final class ImeControllerFactory implements Factory<Vault> {
  private final CoreModule module;

  /**
   * Provides the AutofillShield passed as the first argument to provideImeController.
   */
  private final Provider<AutofillShield> imeHelperProvider;

  /**
   * Provides the AccessibilityHelper passed as the second argument.
   */
  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  /**
   * Provides the PackageUtils passed as the third argument.
   */
  private final Provider<PackageUtils> packageUtilsProvider;

  /**
   * Provides the OverlayPermissionChecker passed as the fourth argument.
   */
  private final Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider;

  public ImeControllerFactory(CoreModule module, Provider<AutofillShield> imeHelperProvider, Provider<AccessibilityHelper> accessibilityHelperProvider, Provider<PackageUtils> packageUtilsProvider, Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider) {
    // Each provider is asserted non-null only when assertions are enabled; otherwise nulls are
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert imeHelperProvider != null;
    this.imeHelperProvider = imeHelperProvider;
    assert accessibilityHelperProvider != null;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert overlayPermissionCheckerProvider != null;
    this.overlayPermissionCheckerProvider = overlayPermissionCheckerProvider;
  }

  @Override
  public Vault get() {
    // The providers are resolved left to right, in the same order as the module method's
    // parameters. Any failure from a provider is raised before the module is called.
    Vault result = module.provideImeController(imeHelperProvider.get(), accessibilityHelperProvider.get(), packageUtilsProvider.get(), overlayPermissionCheckerProvider.get());
    // A null Vault from the module becomes a NullPointerException.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Vault> create(CoreModule module, Provider<AutofillShield> imeHelperProvider, Provider<AccessibilityHelper> accessibilityHelperProvider, Provider<PackageUtils> packageUtilsProvider, Provider<OverlayPermissionChecker> overlayPermissionCheckerProvider) {
    return new ImeControllerFactory(module, imeHelperProvider, accessibilityHelperProvider, packageUtilsProvider, overlayPermissionCheckerProvider);
  }
}
