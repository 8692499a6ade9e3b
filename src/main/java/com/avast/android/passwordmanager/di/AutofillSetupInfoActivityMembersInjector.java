/*
 * Injects an AutofillSetupInfoActivity by letting the LockableActivity injector fill the inherited
 * fields, then storing the Vault from autofillManagerProvider in autofillHelper.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.AutofillSetupInfoActivity;

public final class AutofillSetupInfoActivityMembersInjector implements MembersInjector<AutofillSetupInfoActivity> {
  private final MembersInjector<LockableActivity> activityInjector;

  private final Provider<Vault> autofillManagerProvider;

  public AutofillSetupInfoActivityMembersInjector(
      MembersInjector<LockableActivity> activityInjector,
      Provider<Vault> autofillManagerProvider) {
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert autofillManagerProvider != null;
    this.autofillManagerProvider = autofillManagerProvider;
  }

  @Override public void injectMembers(AutofillSetupInfoActivity instance) {
    // A null target fails fast here, before the base injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so each activity instance receives whatever the
    // provider hands out at that moment.
    activityInjector.injectMembers(instance);
    instance.autofillHelper = autofillManagerProvider.get();
  }

  public static MembersInjector<AutofillSetupInfoActivity> create(
      MembersInjector<LockableActivity> activityInjector,
      Provider<Vault> autofillManagerProvider) {
    return new AutofillSetupInfoActivityMembersInjector(activityInjector, autofillManagerProvider);
  }
}
