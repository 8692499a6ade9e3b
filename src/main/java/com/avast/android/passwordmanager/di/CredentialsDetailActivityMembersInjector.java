/*
 * Injects CredentialsDetailActivity: after a null check, the EventedActivity injector fills the
 * inherited fields, then each of four providers supplies one field. The PasswordStorage provider
 * feeds domainRepository and the RecordsRepository provider feeds credentialsRepository, so
 * provider and field names do not line up one to one. create is a static factory that only
 * forwards its five arguments to the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.CredentialsDetailActivity;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;

/**
 * Chains through the EventedActivity injector, so LockableActivity and detailEventBus fields are set
 * before these four.
 */
public final class CredentialsDetailActivityMembersInjector implements MembersInjector<CredentialsDetailActivity> {
  private final MembersInjector<EventedActivity> parentInjector;
  private final Provider<RecordsRepository> credentialManagerProvider;
  private final Provider<AppDatabaseHelper> databaseHelperProvider;
  private final Provider<PasswordStorage> secureStoreProvider;
  private final Provider<TrackingDispatcher> analyticsProvider;

  public CredentialsDetailActivityMembersInjector(MembersInjector<EventedActivity> parentInjector, Provider<RecordsRepository> credentialManagerProvider, Provider<AppDatabaseHelper> databaseHelperProvider, Provider<PasswordStorage> secureStoreProvider, Provider<TrackingDispatcher> analyticsProvider) {
    // Each reference is checked only when Java assertions are enabled; without them a null
    // provider goes unnoticed until injectMembers calls get() on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert credentialManagerProvider != null;
    this.credentialManagerProvider = credentialManagerProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert secureStoreProvider != null;
    this.secureStoreProvider = secureStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(CredentialsDetailActivity instance) {
    // A null target fails fast with NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.credentialsRepository = credentialManagerProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.domainRepository = secureStoreProvider.get();
    // analytics is assigned after the parent chain has run; if it is the field LockableActivity
    // declares, this value replaces the one the LockableActivity injector wrote.
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<CredentialsDetailActivity> create(MembersInjector<EventedActivity> parentInjector, Provider<RecordsRepository> credentialManagerProvider, Provider<AppDatabaseHelper> databaseHelperProvider, Provider<PasswordStorage> secureStoreProvider, Provider<TrackingDispatcher> analyticsProvider) {  
      return new CredentialsDetailActivityMembersInjector(parentInjector, credentialManagerProvider, databaseHelperProvider, secureStoreProvider, analyticsProvider);
  }
}
