/*
 * Builds AutoFillPresenter instances for the dependency graph from six providers. Each get call
 * constructs a new presenter and asks every provider for its value at that moment, so nothing is
 * cached here; whether presenters share a dependency depends only on how each provider is scoped.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class AutoFillPresenterFactory implements Factory<AutoFillPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<Vault> overlayManagerProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<AppSettings> autoFillSettingsProvider;
  private final Provider<BurgerTracker> trackerProvider;
  private final Provider<AutofillHelper> autofillCheckerProvider;

  /**
   * The asserts only run when the JVM has assertions enabled; otherwise a null provider shows up
   * later as a NullPointerException inside get.
   */
  public AutoFillPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Vault> overlayManagerProvider,
      Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings> autoFillSettingsProvider,
      Provider<BurgerTracker> trackerProvider,
      Provider<AutofillHelper> autofillCheckerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert overlayManagerProvider != null;
    this.overlayManagerProvider = overlayManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert autoFillSettingsProvider != null;
    this.autoFillSettingsProvider = autoFillSettingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert autofillCheckerProvider != null;
    this.autofillCheckerProvider = autofillCheckerProvider;
  }

  @Override
  public AutoFillPresenter get() {
    // Argument order must match the AutoFillPresenter constructor, where trackerProvider feeds the
    // autoFillTracker parameter and autofillCheckerProvider feeds autofillChecker.
    return new AutoFillPresenter(
        contextProvider.get(), overlayManagerProvider.get(), eventBusProvider.get(), autoFillSettingsProvider.get(), trackerProvider.get(), autofillCheckerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned typed as Factory.
   */
  public static Factory<AutoFillPresenter> create(
      Provider<Context> contextProvider,
      Provider<Vault> overlayManagerProvider,
      Provider<MainThreadBus> eventBusProvider,
      Provider<AppSettings> autoFillSettingsProvider,
      Provider<BurgerTracker> trackerProvider,
      Provider<AutofillHelper> autofillCheckerProvider) {
    return new AutoFillPresenterFactory(contextProvider, overlayManagerProvider, eventBusProvider, autoFillSettingsProvider, trackerProvider, autofillCheckerProvider);
  }
}
