/*
 * Injects a FeedbackFragment. The plain Fragment injector runs first, then four providers fill
 * appInfo, accountManager, context and vaultData, in that order. The object keeps only final
 * provider references, so the same injector can be reused for each fragment instance.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.passwordmanager.fragment.FeedbackFragment;

public final class FeedbackFragmentMembersInjector implements MembersInjector<FeedbackFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<AppSettings2> settingsProvider;
  private final Provider<AvastAccountManager> accountManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<LoginController> vaultProvider;

  /**
   * Providers map to fields as follows: settingsProvider (AppSettings2) to appInfo, vaultProvider
   * (LoginController) to vaultData. create forwards its arguments in this constructor's order.
   */
  public FeedbackFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<AppSettings2> settingsProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<Context> contextProvider, Provider<LoginController> vaultProvider) {
    // Each assert is checked only when assertions are enabled. A null provider left here throws
    // NullPointerException at its first get inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
  }

  /**
   * Throws for null before touching the base injector, so a null fragment leaves every provider
   * uncalled.
   */
  @Override public void injectMembers(FeedbackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then one get per provider. A provider that throws leaves the
    // fields after it unset.
    baseInjector.injectMembers(instance);
    instance.appInfo = settingsProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.context = contextProvider.get();
    instance.vaultData = vaultProvider.get();
  }

  /**
   * Factory that mirrors the constructor and returns the MembersInjector interface type.
   */
  public static MembersInjector<FeedbackFragment> create(MembersInjector<Fragment> baseInjector, Provider<AppSettings2> settingsProvider, Provider<AvastAccountManager> accountManagerProvider, Provider<Context> contextProvider, Provider<LoginController> vaultProvider) {
    return new FeedbackFragmentMembersInjector(baseInjector, settingsProvider, accountManagerProvider, contextProvider, vaultProvider);
  }
}
