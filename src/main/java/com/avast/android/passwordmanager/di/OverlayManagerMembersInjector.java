/*
 * Dagger MembersInjector that fills the nine package-private dependency fields of
 * AccessibilityOverlay, calling get on each provider at every injection. The overlay's constructor
 * runs this through the component before it registers on the event bus, builds its themed inflater
 * or adds windows, so context, eventBus, windowManager and overlayPermission must all be set by
 * then. The asserts check the providers only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.view.WindowManager;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class OverlayManagerMembersInjector implements MembersInjector<AccessibilityOverlay> {
  private final Provider<Context> contextProvider;
  private final Provider<WindowManager> windowManagerProvider;
  private final Provider<AutofillManager> autofillControllerProvider;
  private final Provider<VaultSession> overlayPreferencesProvider;
  private final Provider<PackageUtils> packageUtilsProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;
  private final Provider<AppPreferences> overlaySettingsProvider;
  private final Provider<RecordsManager> credentialsRepositoryProvider;
  private final Provider<OverlayPermissionChecker> overlayPermissionProvider;

  public OverlayManagerMembersInjector(
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<AutofillManager> autofillControllerProvider,
      Provider<VaultSession> overlayPreferencesProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<AppPreferences> overlaySettingsProvider,
      Provider<RecordsManager> credentialsRepositoryProvider,
      Provider<OverlayPermissionChecker> overlayPermissionProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert windowManagerProvider != null;
    this.windowManagerProvider = windowManagerProvider;
    assert autofillControllerProvider != null;
    this.autofillControllerProvider = autofillControllerProvider;
    assert overlayPreferencesProvider != null;
    this.overlayPreferencesProvider = overlayPreferencesProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert overlaySettingsProvider != null;
    this.overlaySettingsProvider = overlaySettingsProvider;
    assert credentialsRepositoryProvider != null;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    assert overlayPermissionProvider != null;
    this.overlayPermissionProvider = overlayPermissionProvider;
  }

  @Override
  public void injectMembers(AccessibilityOverlay instance) {
    injectOverlayManager(instance);
  }

  /**
   * A null instance throws NullPointerException before any field is touched.
   */
  public void injectOverlayManager(AccessibilityOverlay instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, and the whole set is in place before
    // AccessibilityOverlay's constructor continues.
    instance.context = contextProvider.get();
    instance.windowManager = windowManagerProvider.get();
    instance.autofillController = autofillControllerProvider.get();
    instance.overlayPreferences = overlayPreferencesProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.overlaySettings = overlaySettingsProvider.get();
    instance.credentialsRepository = credentialsRepositoryProvider.get();
    instance.overlayPermission = overlayPermissionProvider.get();
  }

  public static MembersInjector<AccessibilityOverlay> create(
      Provider<Context> contextProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<AutofillManager> autofillControllerProvider,
      Provider<VaultSession> overlayPreferencesProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<AppPreferences> overlaySettingsProvider,
      Provider<RecordsManager> credentialsRepositoryProvider,
      Provider<OverlayPermissionChecker> overlayPermissionProvider) {  
    return new OverlayManagerMembersInjector(contextProvider, windowManagerProvider, autofillControllerProvider, overlayPreferencesProvider, packageUtilsProvider, eventBusProvider, overlaySettingsProvider, credentialsRepositoryProvider, overlayPermissionProvider);
  }
}
