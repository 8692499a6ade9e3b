/*
 * Populates an AvastAccountActivity for dependency injection. A delegated OnboardingBaseActivity
 * injector handles the inherited fields, then six providers are each asked for one value that is
 * stored straight into a field of the activity. The providers are captured once at construction
 * and reused for every later injectMembers call, and create mirrors the constructor for the wiring
 * code.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.activity.AvastAccountActivity;

/**
 * Injects OnboardingBaseActivity fields first, then six fields of its own. The PushManager lands
 * in pushManager, the AccountLoginController in presenter, the MyAvastOnboardingEvents in
 * syncHelper and the ToastPresenter in messageDisplayer.
 */
public final class AvastAccountActivityMembersInjector implements MembersInjector<AvastAccountActivity> {
  /**
   * Injector for the OnboardingBaseActivity superclass, run before any of this class's own fields
   * are assigned.
   */
  private final MembersInjector<OnboardingBaseActivity> activityInjector;

  /**
   * Supplies the AppSettings2 that is stored in settings2.
   */
  private final Provider<AppSettings2> deviceInfoProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Supplies the AvastAccountManager stored in accountManager, the only dependency type here
   * imported from another package.
   */
  private final Provider<AvastAccountManager> accountManagerProvider;

  private final Provider<AccountLoginController> accountControllerProvider;

  private final Provider<MyAvastOnboardingEvents> analyticsProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  public AvastAccountActivityMembersInjector(
      MembersInjector<OnboardingBaseActivity> activityInjector,
      Provider<AppSettings2> deviceInfoProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AvastAccountManager> accountManagerProvider,
      Provider<AccountLoginController> accountControllerProvider,
      Provider<MyAvastOnboardingEvents> analyticsProvider,
      Provider<ToastPresenter> toastPresenterProvider) {
    // The null checks are Java assertions, so they fire only when assertions are enabled;
    // otherwise the constructor stores null providers as given.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert pushManagerProvider != null;
    this.pushManagerProvider = pushManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert toastPresenterProvider != null;
    this.toastPresenterProvider = toastPresenterProvider;
  }

  @Override public void injectMembers(AvastAccountActivity instance) {
    // A null activity throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activityInjector.injectMembers(instance);
    // Providers are consulted once per call in the order below. If one throws, the base fields and
    // earlier fields stay assigned while later ones are left unset.
    instance.settings2 = deviceInfoProvider.get();
    instance.pushManager = pushManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.presenter = accountControllerProvider.get();
    instance.syncHelper = analyticsProvider.get();
    instance.messageDisplayer = toastPresenterProvider.get();
  }

  public static MembersInjector<AvastAccountActivity> create(
      MembersInjector<OnboardingBaseActivity> activityInjector,
      Provider<AppSettings2> deviceInfoProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<AvastAccountManager> accountManagerProvider,
      Provider<AccountLoginController> accountControllerProvider,
      Provider<MyAvastOnboardingEvents> analyticsProvider,
      Provider<ToastPresenter> toastPresenterProvider) {
    return new AvastAccountActivityMembersInjector(activityInjector, deviceInfoProvider, pushManagerProvider, accountManagerProvider, accountControllerProvider, analyticsProvider, toastPresenterProvider);
  }
}
