/*
 * Injects DeviceManagerActivity in two steps: the LockableActivity injector fills the inherited
 * fields, then the SyncFacade provider feeds authManager and the TrackingDispatcher provider feeds
 * trackingDispatcher, with one get() each per call. create is a plain factory over the
 * constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.DeviceManagerActivity;

public final class DeviceManagerActivityMembersInjector implements MembersInjector<DeviceManagerActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<SyncFacade> approvalManagerProvider;
  private final Provider<TrackingDispatcher> analyticsProvider;

  public DeviceManagerActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<SyncFacade> approvalManagerProvider, Provider<TrackingDispatcher> analyticsProvider) {
    // The asserts guard against null providers only when Java assertions are on.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert approvalManagerProvider != null;
    this.approvalManagerProvider = approvalManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(DeviceManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because the parent runs first, the inherited fields are already set when these two are
    // written.
    parentInjector.injectMembers(instance);
    instance.authManager = approvalManagerProvider.get();
    instance.trackingDispatcher = analyticsProvider.get();
  }

  public static MembersInjector<DeviceManagerActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<SyncFacade> approvalManagerProvider, Provider<TrackingDispatcher> analyticsProvider) {  
      return new DeviceManagerActivityMembersInjector(parentInjector, approvalManagerProvider, analyticsProvider);
  }
}
