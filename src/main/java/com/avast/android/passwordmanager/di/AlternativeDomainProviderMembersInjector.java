/*
 * Fills AlternativeDomainProvider's databaseHelper field from a Provider by writing the field
 * directly, which works because the field is package-private and in the same package.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;

public final class AlternativeDomainProviderMembersInjector implements MembersInjector<AlternativeDomainProvider> {
  private final Provider<AppDatabaseHelper> databaseHelperProvider;

  public AlternativeDomainProviderMembersInjector(Provider<AppDatabaseHelper> databaseHelperProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public void injectMembers(AlternativeDomainProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether two instances share one helper
    // depends on how that provider is scoped.
    instance.databaseHelper = databaseHelperProvider.get();
  }

  public static MembersInjector<AlternativeDomainProvider> create(Provider<AppDatabaseHelper> databaseHelperProvider) {
    return new AlternativeDomainProviderMembersInjector(databaseHelperProvider);
  }
}
