/*
 * Injects a CredentialsLoader: the ListLoader members injector runs first, then recordsRepository
 * is set from its provider. Instances come from create or the constructor, and each injectMembers
 * call asks the provider again.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;

public final class CredentialsLoaderInjector implements MembersInjector<CredentialsLoader> {
  private final MembersInjector<ListLoader<CredentialsLite>> membersInjector;
  private final Provider<RecordsRepository> recordsRepositoryProvider;

  public CredentialsLoaderInjector(
      MembersInjector<ListLoader<CredentialsLite>> membersInjector,
      Provider<RecordsRepository> recordsRepositoryProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordsRepositoryProvider != null;
    this.recordsRepositoryProvider = recordsRepositoryProvider;
  }

  @Override
  public void injectMembers(CredentialsLoader instance) {
    // A null target fails at once with NullPointerException rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.recordsRepository = recordsRepositoryProvider.get();
  }

  public static MembersInjector<CredentialsLoader> create(
      MembersInjector<ListLoader<CredentialsLite>> membersInjector,
      Provider<RecordsRepository> recordsRepositoryProvider) {
    return new CredentialsLoaderInjector(membersInjector, recordsRepositoryProvider);
  }
}
