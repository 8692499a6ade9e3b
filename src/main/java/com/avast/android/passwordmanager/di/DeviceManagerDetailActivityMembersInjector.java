/*
 * Injects DeviceManagerDetailActivity: after rejecting a null instance, it delegates to the
 * LockableActivity injector and then sets trackingDispatcher from the TrackingDispatcher provider.
 * create simply calls the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.DeviceManagerDetailActivity;

public final class DeviceManagerDetailActivityMembersInjector implements MembersInjector<DeviceManagerDetailActivity> {
  private final MembersInjector<LockableActivity> parentInjector;
  private final Provider<TrackingDispatcher> analyticsProvider;

  public DeviceManagerDetailActivityMembersInjector(MembersInjector<LockableActivity> parentInjector, Provider<TrackingDispatcher> analyticsProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(DeviceManagerDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // One get() per injection, so a second injectMembers call on the same activity asks the
    // provider again.
    instance.trackingDispatcher = analyticsProvider.get();
  }

  public static MembersInjector<DeviceManagerDetailActivity> create(MembersInjector<LockableActivity> parentInjector, Provider<TrackingDispatcher> analyticsProvider) {  
      return new DeviceManagerDetailActivityMembersInjector(parentInjector, analyticsProvider);
  }
}
