/*
 * Injects LockableActivity: after a null check it runs the AppBaseActivity injector, then writes
 * eight fields, each from one provider get(). These are the fields LockableActivity reads in its
 * lifecycle, starting with settings and eventBus in onCreate. The EventedActivity,
 * DeviceApprovalActivity and other subclass injectors take this injector as their parent, so these
 * fields are filled first and a subclass injector can overwrite any field it shares.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class LockableActivityMembersInjector implements MembersInjector<LockableActivity> {
  private final MembersInjector<AppBaseActivity> parentInjector;
  private final Provider<LoginController> lockManagerProvider;
  /**
   * Its value goes into the context field, which LockableActivity passes to
   * DeviceApprovalService.createIntent and StartActivity.start.
   */
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<SyncFacade> approvalManagerProvider;
  /**
   * Feeds vaultManager, which LockableActivity uses for isSetupComplete and
   * setOnboardingIntroFinished.
   */
  private final Provider<AppSettings2> vaultManagerProvider;
  private final Provider<AppSettings> settingsProvider;
  private final Provider<TrackingDispatcher> analyticsProvider;
  /**
   * Feeds sessionManager, which onResume calls to track the start of interactive mode.
   */
  private final Provider<BurgerTracker> sessionManagerProvider;

  public LockableActivityMembersInjector(MembersInjector<AppBaseActivity> parentInjector, Provider<LoginController> lockManagerProvider, Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider, Provider<SyncFacade> approvalManagerProvider, Provider<AppSettings2> vaultManagerProvider, Provider<AppSettings> settingsProvider, Provider<TrackingDispatcher> analyticsProvider, Provider<BurgerTracker> sessionManagerProvider) {
    // Each null check runs only when Java assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException at get().
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert lockManagerProvider != null;
    this.lockManagerProvider = lockManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert approvalManagerProvider != null;
    this.approvalManagerProvider = approvalManagerProvider;
    assert vaultManagerProvider != null;
    this.vaultManagerProvider = vaultManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(LockableActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, then the eight fields in declaration order; none of these assignments reads
    // another field, so only the parent-first order matters.
    parentInjector.injectMembers(instance);
    instance.lockManager = lockManagerProvider.get();
    instance.context = contextProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.approvalManager = approvalManagerProvider.get();
    instance.vaultManager = vaultManagerProvider.get();
    instance.settings = settingsProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<LockableActivity> create(MembersInjector<AppBaseActivity> parentInjector, Provider<LoginController> lockManagerProvider, Provider<Context> contextProvider, Provider<MainThreadBus> eventBusProvider, Provider<SyncFacade> approvalManagerProvider, Provider<AppSettings2> vaultManagerProvider, Provider<AppSettings> settingsProvider, Provider<TrackingDispatcher> analyticsProvider, Provider<BurgerTracker> sessionManagerProvider) {  
      return new LockableActivityMembersInjector(parentInjector, lockManagerProvider, contextProvider, eventBusProvider, approvalManagerProvider, vaultManagerProvider, settingsProvider, analyticsProvider, sessionManagerProvider);
  }
}
