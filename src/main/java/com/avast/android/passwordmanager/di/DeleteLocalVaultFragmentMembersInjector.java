/*
 * Injects a DeleteLocalVaultFragment after the plain Fragment injector. It sets four fields by
 * provider type: Context to context, TrackingDispatcher to analytics, LoginController to
 * localVault and SyncFacade to settings.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.DeleteLocalVaultFragment;

public final class DeleteLocalVaultFragmentMembersInjector implements MembersInjector<DeleteLocalVaultFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<Context> contextProvider;
  private final Provider<TrackingDispatcher> settingsProvider;
  private final Provider<LoginController> vaultProvider;
  private final Provider<SyncFacade> trackerProvider;

  /**
   * Stores the five arguments in the order create passes them. The asserts reject null only when
   * assertions are enabled.
   */
  public DeleteLocalVaultFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<LoginController> vaultProvider, Provider<SyncFacade> trackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * A null target throws a NullPointerException with a message before any provider is used.
   */
  @Override public void injectMembers(DeleteLocalVaultFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first, then one get per provider. If a provider throws, the fields
    // after it on this fragment stay unset.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.analytics = settingsProvider.get();
    instance.localVault = vaultProvider.get();
    instance.settings = trackerProvider.get();
  }

  /**
   * Same as calling the constructor; the result is returned as MembersInjector.
   */
  public static MembersInjector<DeleteLocalVaultFragment> create(MembersInjector<Fragment> baseInjector, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<LoginController> vaultProvider, Provider<SyncFacade> trackerProvider) {
    return new DeleteLocalVaultFragmentMembersInjector(baseInjector, contextProvider, settingsProvider, vaultProvider, trackerProvider);
  }
}
