/*
 * Dagger members injector that fills the three package-private collaborator fields of a
 * BaseAutofillHandler from their providers. create wraps the given providers, and each
 * injectMembers call takes a fresh get() from every provider, so sharing of instances is whatever
 * the providers implement. The asserts reject null providers only when JVM assertions are enabled;
 * otherwise a null provider first fails with a NullPointerException during injection.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class AutofillHandlerMembersInjector implements MembersInjector<BaseAutofillHandler> {
  private final Provider<AccessibilityOverlay> overlayProvider;

  private final Provider<PackageUtils> packageUtilsProvider;

  private final Provider<AutofillManager> urlHelperProvider;

  public AutofillHandlerMembersInjector(
          Provider<AccessibilityOverlay> overlayProvider,
          Provider<PackageUtils> packageUtilsProvider,
      Provider<AutofillManager> urlHelperProvider) {  
    assert overlayProvider != null;
    this.overlayProvider = overlayProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert urlHelperProvider != null;
    this.urlHelperProvider = urlHelperProvider;
  }

  @Override
  public void injectMembers(BaseAutofillHandler instance) {  
    // A null target fails at once with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.overlay = overlayProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.urlHelper = urlHelperProvider.get();
  }

  public static MembersInjector<BaseAutofillHandler> create(
          Provider<AccessibilityOverlay> overlayProvider,
          Provider<PackageUtils> packageUtilsProvider,
      Provider<AutofillManager> urlHelperProvider) {  return new AutofillHandlerMembersInjector(overlayProvider, packageUtilsProvider, urlHelperProvider);
  }
}
