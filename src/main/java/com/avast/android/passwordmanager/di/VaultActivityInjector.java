/*
 * Fills the injected fields of a VaultActivity. injectMembers throws on a null activity, lets the
 * OnboardingBaseActivity base injector fill the supertype fields, then sets vaultStorage,
 * vaultStorageHelper, analyticsTracker and onboardingTracker from the AppSettings2,
 * LoginController, TrackingDispatcher and BurgerTracker providers, with one get() per provider per
 * call. The constructor asserts all five collaborators, and create forwards to it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.VaultActivity;

public final class VaultActivityInjector
implements MembersInjector<VaultActivity> {
  /**
   * Injector for OnboardingBaseActivity, the supertype whose fields are set before this class's
   * own.
   */
  private final MembersInjector<OnboardingBaseActivity> baseInjector;

  private final Provider<AppSettings2> vaultStorageProvider;

  private final Provider<LoginController> vaultStorageHelperProvider;

  private final Provider<TrackingDispatcher> analyticsTrackerProvider;

  private final Provider<BurgerTracker> onboardingTrackerProvider;

  public VaultActivityInjector(
      MembersInjector<OnboardingBaseActivity> baseInjector,
      Provider<AppSettings2> vaultStorageProvider,
      Provider<LoginController> vaultStorageHelperProvider,
      Provider<TrackingDispatcher> analyticsTrackerProvider,
      Provider<BurgerTracker> onboardingTrackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert vaultStorageProvider != null;
    this.vaultStorageProvider = vaultStorageProvider;
    assert vaultStorageHelperProvider != null;
    this.vaultStorageHelperProvider = vaultStorageHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert onboardingTrackerProvider != null;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  @Override
  public void injectMembers(VaultActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, so a throwing get() leaves every later field unassigned.
    baseInjector.injectMembers(instance);
    instance.vaultStorage = vaultStorageProvider.get();
    instance.vaultStorageHelper = vaultStorageHelperProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.onboardingTracker = onboardingTrackerProvider.get();
  }

  public static MembersInjector<VaultActivity> create(
      MembersInjector<OnboardingBaseActivity> baseInjector,
      Provider<AppSettings2> vaultStorageProvider,
      Provider<LoginController> vaultStorageHelperProvider,
      Provider<TrackingDispatcher> analyticsTrackerProvider,
      Provider<BurgerTracker> onboardingTrackerProvider) {  
      // Static factory method that adds nothing beyond the constructor call.
      return new VaultActivityInjector(baseInjector, vaultStorageProvider, vaultStorageHelperProvider, analyticsTrackerProvider, onboardingTrackerProvider);
  }
}
