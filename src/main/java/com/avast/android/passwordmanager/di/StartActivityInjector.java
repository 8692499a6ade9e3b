/*
 * Sets the injected fields of a StartActivity from four providers after the AppBaseActivity base
 * injector. The constructor stores each provider behind a non-null assert. injectMembers rejects a
 * null activity, runs the base injector, then assigns accountSettings, vaultStorage, avastAccount
 * and analyticsTracker from the AppSettings2, LoginController, SyncFacade and TrackingDispatcher
 * providers, one get() each. create forwards its arguments to the constructor unchanged.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.StartActivity;

public final class StartActivityInjector
implements MembersInjector<StartActivity> {
  /**
   * Its supertype injector is for AppBaseActivity rather than LockableActivity, so it fills only
   * the fields declared there.
   */
  private final MembersInjector<AppBaseActivity> baseInjector;

  private final Provider<AppSettings2> accountSettingsProvider;

  private final Provider<LoginController> vaultStorageProvider;

  private final Provider<SyncFacade> avastAccountProvider;

  private final Provider<TrackingDispatcher> analyticsTrackerProvider;

  public StartActivityInjector(
      MembersInjector<AppBaseActivity> baseInjector,
      Provider<AppSettings2> accountSettingsProvider,
      Provider<LoginController> vaultStorageProvider,
      Provider<SyncFacade> avastAccountProvider,
      Provider<TrackingDispatcher> analyticsTrackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert accountSettingsProvider != null;
    this.accountSettingsProvider = accountSettingsProvider;
    assert vaultStorageProvider != null;
    this.vaultStorageProvider = vaultStorageProvider;
    assert avastAccountProvider != null;
    this.avastAccountProvider = avastAccountProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(StartActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first; if any later get() throws, the fields after it stay unset.
    baseInjector.injectMembers(instance);
    instance.accountSettings = accountSettingsProvider.get();
    instance.vaultStorage = vaultStorageProvider.get();
    instance.avastAccount = avastAccountProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
  }

  public static MembersInjector<StartActivity> create(
      MembersInjector<AppBaseActivity> baseInjector,
      Provider<AppSettings2> accountSettingsProvider,
      Provider<LoginController> vaultStorageProvider,
      Provider<SyncFacade> avastAccountProvider,
      Provider<TrackingDispatcher> analyticsTrackerProvider) {  
      return new StartActivityInjector(baseInjector, accountSettingsProvider, vaultStorageProvider, avastAccountProvider, analyticsTrackerProvider);
  }
}
