/*
 * Fills an AutofillSetupActivity's injectable fields: first its LockableActivity base through a
 * delegated injector, then three fields of its own, each from its own provider. create is the
 * static entry point that builds the injector from those four collaborators.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.AutofillSetupActivity;

public final class AutofillSetupActivityMembersInjector implements MembersInjector<AutofillSetupActivity> {
  private final MembersInjector<LockableActivity> activityInjector;

  private final Provider<MainThreadBus> eventBusProvider;

  private final Provider<Vault> autofillManagerProvider;

  private final Provider<OverlayPermissionChecker> autofillHelperProvider;

  public AutofillSetupActivityMembersInjector(
      MembersInjector<LockableActivity> activityInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<Vault> autofillManagerProvider,
      Provider<OverlayPermissionChecker> autofillHelperProvider) {
    // The assertions guard the constructor only when enabled at runtime; with them off, a null
    // argument surfaces later as a failure inside injectMembers.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert autofillManagerProvider != null;
    this.autofillManagerProvider = autofillManagerProvider;
    assert autofillHelperProvider != null;
    this.autofillHelperProvider = autofillHelperProvider;
  }

  @Override public void injectMembers(AutofillSetupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null target has already been rejected above, so the base injector and the providers are
    // only reached for a real instance.
    activityInjector.injectMembers(instance);
    // Field names differ from provider names: the MainThreadBus goes into setupTracker, the Vault
    // into autofillHelper and the OverlayPermissionChecker into overlayChecker.
    instance.setupTracker = eventBusProvider.get();
    instance.autofillHelper = autofillManagerProvider.get();
    instance.overlayChecker = autofillHelperProvider.get();
  }

  public static MembersInjector<AutofillSetupActivity> create(
      MembersInjector<LockableActivity> activityInjector,
      Provider<MainThreadBus> eventBusProvider,
      Provider<Vault> autofillManagerProvider,
      Provider<OverlayPermissionChecker> autofillHelperProvider) {
    return new AutofillSetupActivityMembersInjector(activityInjector, eventBusProvider, autofillManagerProvider, autofillHelperProvider);
  }
}
