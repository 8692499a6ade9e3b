/*
 * Injects a DeviceApprovalService: the parent injector sets the IntentService-level members first,
 * then five provider values fill the service's own fields.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.app.IntentService;

import com.avast.android.passwordmanager.service.DeviceApprovalService;

public final class DeviceApprovalServiceMembersInjector implements MembersInjector<DeviceApprovalService> {
  private final MembersInjector<IntentService> parentInjector;
  private final Provider<MainThreadBus> approvalManager;
  private final Provider<SyncFacade> deviceManager;
  private final Provider<LoginController> sessionManager;
  private final Provider<NotificationHelper> settings;
  private final Provider<AppSettings2> updateScheduler;

  public DeviceApprovalServiceMembersInjector(MembersInjector<IntentService> parentInjector, Provider<MainThreadBus> approvalManager, Provider<SyncFacade> deviceManager, Provider<LoginController> sessionManager, Provider<NotificationHelper> settings, Provider<AppSettings2> updateScheduler) {
    // These asserts check the arguments only when assertions are enabled at runtime.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert approvalManager != null;
    this.approvalManager = approvalManager;
    assert deviceManager != null;
    this.deviceManager = deviceManager;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert settings != null;
    this.settings = settings;
    assert updateScheduler != null;
    this.updateScheduler = updateScheduler;
  }

  @Override
  public void injectMembers(DeviceApprovalService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first, so inherited members are in place before the service's own
    // fields.
    parentInjector.injectMembers(instance);
    // Provider names do not match their targets: approvalManager feeds bus, deviceManager feeds
    // identityManager, sessionManager feeds vault, settings feeds approvalNotifier and
    // updateScheduler feeds settings, so match them by type when editing.
    instance.bus = approvalManager.get();
    instance.identityManager = deviceManager.get();
    instance.vault = sessionManager.get();
    instance.approvalNotifier = settings.get();
    instance.settings = updateScheduler.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<DeviceApprovalService> create(MembersInjector<IntentService> parentInjector, Provider<MainThreadBus> approvalManager, Provider<SyncFacade> deviceManager, Provider<LoginController> sessionManager, Provider<NotificationHelper> settings, Provider<AppSettings2> updateScheduler) {  
      return new DeviceApprovalServiceMembersInjector(parentInjector, approvalManager, deviceManager, sessionManager, settings, updateScheduler);
  }
}
