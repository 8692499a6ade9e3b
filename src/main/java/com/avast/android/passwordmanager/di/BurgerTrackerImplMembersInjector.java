/*
 * Fills the five dependency fields of BurgerTrackerImpl from providers when the tracker's
 * constructor asks the app component to inject it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BurgerTrackerImplMembersInjector implements MembersInjector<BurgerTrackerImpl> {
  private final Provider<EventQueue> eventQueue;
  private final Provider<LoginController> sessionManager;
  private final Provider<AppSettings2> appSettings;
  private final Provider<SyncFacade> deviceInfo;
  private final Provider<AppSettings> accountManager;

  public BurgerTrackerImplMembersInjector(Provider<EventQueue> eventQueue, Provider<LoginController> sessionManager, Provider<AppSettings2> appSettings, Provider<SyncFacade> deviceInfo, Provider<AppSettings> accountManager) {
    // These asserts run only when assertions are enabled, so a null provider may otherwise surface
    // later in injectMembers.
    assert eventQueue != null;
    this.eventQueue = eventQueue;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
    assert accountManager != null;
    this.accountManager = accountManager;
  }

  @Override
  public void injectMembers(BurgerTrackerImpl instance) {
    // A null target is refused before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so every tracker receives whatever the providers return
    // at that time.
    instance.eventQueue = eventQueue.get();
    instance.sessionManager = sessionManager.get();
    instance.appSettings = appSettings.get();
    instance.deviceInfo = deviceInfo.get();
    instance.accountManager = accountManager.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<BurgerTrackerImpl> create(Provider<EventQueue> eventQueue, Provider<LoginController> sessionManager, Provider<AppSettings2> appSettings, Provider<SyncFacade> deviceInfo, Provider<AppSettings> accountManager) {  
      return new BurgerTrackerImplMembersInjector(eventQueue, sessionManager, appSettings, deviceInfo, accountManager);
  }
}
