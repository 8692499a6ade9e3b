/*
 * Sets the injected fields of a RecordsActivity from six providers after the LockableActivity base
 * injector has run. Construction only records the providers, with asserts against null.
 * injectMembers throws on a null activity and otherwise assigns recordsEventBus, packageUtils,
 * injector, dialogHelper, tracker and loginController in that order, calling each provider's get()
 * once. create is a static wrapper with the same parameter order.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

public final class RecordsActivityInjector
implements MembersInjector<RecordsActivity> {
  private final MembersInjector<LockableActivity> baseInjector;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<PackageUtils> packageUtilsProvider;

  private final Provider<PushManager> injectorProvider;

  private final Provider<AutoFillPresenter> dialogHelperProvider;

  private final Provider<TrackingDispatcher> trackerProvider;

  private final Provider<LoginController> loginControllerProvider;

  public RecordsActivityInjector(
      MembersInjector<LockableActivity> baseInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<PushManager> injectorProvider,
      Provider<AutoFillPresenter> dialogHelperProvider,
      Provider<TrackingDispatcher> trackerProvider,
      Provider<LoginController> loginControllerProvider) {
    // Every provider is required; with assertions enabled, a null argument throws AssertionError
    // here instead of failing at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert packageUtilsProvider != null;
    this.packageUtilsProvider = packageUtilsProvider;
    assert injectorProvider != null;
    this.injectorProvider = injectorProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert loginControllerProvider != null;
    this.loginControllerProvider = loginControllerProvider;
  }

  @Override
  public void injectMembers(RecordsActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so anything the LockableActivity injector sets is in place before the
    // subclass fields below.
    baseInjector.injectMembers(instance);
    instance.recordsEventBus = eventBusProvider.get();
    instance.packageUtils = packageUtilsProvider.get();
    // instance.injector is an activity field fed by the PushManager provider; it is separate from
    // this class's baseInjector.
    instance.injector = injectorProvider.get();
    instance.dialogHelper = dialogHelperProvider.get();
    instance.tracker = trackerProvider.get();
    // Assignments run in source order; if one get() throws, the fields after it remain unassigned.
    instance.loginController = loginControllerProvider.get();
  }

  public static MembersInjector<RecordsActivity> create(
      MembersInjector<LockableActivity> baseInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<PackageUtils> packageUtilsProvider,
      Provider<PushManager> injectorProvider,
      Provider<AutoFillPresenter> dialogHelperProvider,
      Provider<TrackingDispatcher> trackerProvider,
      Provider<LoginController> loginControllerProvider) {  
      return new RecordsActivityInjector(baseInjector, eventBusProvider, packageUtilsProvider, injectorProvider, dialogHelperProvider, trackerProvider, loginControllerProvider);
  }
}
