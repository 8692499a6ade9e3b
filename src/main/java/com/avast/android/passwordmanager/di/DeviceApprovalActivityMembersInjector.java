/*
 * Injects DeviceApprovalActivity: the LockableActivity injector runs first on the same instance,
 * then three providers supply approvalManager, lockManager and eventBus. create only wraps the
 * constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.DeviceApprovalActivity;

public final class DeviceApprovalActivityMembersInjector implements MembersInjector<DeviceApprovalActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<SyncFacade> approvalManagerProvider;
  private final Provider<LoginController> lockManagerProvider;
  private final Provider<MainThreadBus> eventBusProvider;

  public DeviceApprovalActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<SyncFacade> approvalManagerProvider, Provider<LoginController> lockManagerProvider, Provider<MainThreadBus> eventBusProvider) {
    // These null checks depend on Java assertions being enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert approvalManagerProvider != null;
    this.approvalManagerProvider = approvalManagerProvider;
    assert lockManagerProvider != null;
    this.lockManagerProvider = lockManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(DeviceApprovalActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: LockableActivity also has fields named approvalManager, lockManager and
    // eventBus, so if these assignments reach the same fields, the values set after the parent
    // call are the ones that stay.
    parentInjector.injectMembers(instance);
    instance.approvalManager = approvalManagerProvider.get();
    instance.lockManager = lockManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<DeviceApprovalActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<SyncFacade> approvalManagerProvider, Provider<LoginController> lockManagerProvider, Provider<MainThreadBus> eventBusProvider) {  
      return new DeviceApprovalActivityMembersInjector(parentInjector, approvalManagerProvider, lockManagerProvider, eventBusProvider);
  }
}
