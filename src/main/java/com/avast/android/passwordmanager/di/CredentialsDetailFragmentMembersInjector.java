/*
 * Injects a CredentialsDetailFragment. DetailFragment's injector runs first, then five providers
 * fill context, tracker, passwordSettings, clipboard and databaseHelper. The pairing is by
 * provider type: TrackingDispatcher goes to tracker, AutofillHelper to passwordSettings,
 * ClipboardCopier to clipboard, and AppDatabaseHelper to databaseHelper.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.fragment.CredentialsDetailFragment;

public final class CredentialsDetailFragmentMembersInjector implements MembersInjector<CredentialsDetailFragment> {
  private final MembersInjector<DetailFragment> baseInjector;
  private final Provider<Context> contextProvider;
  private final Provider<TrackingDispatcher> settingsProvider;
  private final Provider<AutofillHelper> sessionProvider;
  private final Provider<ClipboardCopier> encryptionProvider;
  private final Provider<AppDatabaseHelper> databaseHelperProvider;

  /**
   * Nulls are checked only by assert, which runs only when assertions are enabled. Otherwise a
   * null provider surfaces as a NullPointerException at the first injectMembers call.
   */
  public CredentialsDetailFragmentMembersInjector(MembersInjector<DetailFragment> baseInjector, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<AutofillHelper> sessionProvider, Provider<ClipboardCopier> encryptionProvider, Provider<AppDatabaseHelper> databaseHelperProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert encryptionProvider != null;
    this.encryptionProvider = encryptionProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * A null target is rejected here with a message, before the base injector or any provider is
   * called.
   */
  @Override public void injectMembers(CredentialsDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then these five in order. Each provider's get runs once per call;
    // whether it yields a new or a shared object depends on that provider's binding.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.tracker = settingsProvider.get();
    instance.passwordSettings = sessionProvider.get();
    instance.clipboard = encryptionProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static MembersInjector<CredentialsDetailFragment> create(MembersInjector<DetailFragment> baseInjector, Provider<Context> contextProvider, Provider<TrackingDispatcher> settingsProvider, Provider<AutofillHelper> sessionProvider, Provider<ClipboardCopier> encryptionProvider, Provider<AppDatabaseHelper> databaseHelperProvider) {
    return new CredentialsDetailFragmentMembersInjector(baseInjector, contextProvider, settingsProvider, sessionProvider, encryptionProvider, databaseHelperProvider);
  }
}
