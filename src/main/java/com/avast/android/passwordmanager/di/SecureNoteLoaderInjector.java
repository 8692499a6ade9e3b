/*
 * Injects a SecureNoteLoader: the ListLoader members injector runs first, then recordsRepository
 * is set from its provider, and buildResults reads it when a load runs. SecureNoteLoader triggers
 * this from its constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

public final class SecureNoteLoaderInjector implements MembersInjector<SecureNoteLoader> {
  private final MembersInjector<ListLoader<SecureNote>> membersInjector;
  private final Provider<RecordsRepository> recordsRepositoryProvider;

  public SecureNoteLoaderInjector(MembersInjector<ListLoader<SecureNote>> membersInjector,
      Provider<RecordsRepository> recordsRepositoryProvider) {  
    // Assert checks run only with Java assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordsRepositoryProvider != null;
    this.recordsRepositoryProvider = recordsRepositoryProvider;
  }

  @Override
  public void injectMembers(SecureNoteLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass step first, then this class's field, fetched fresh from the provider on each
    // call.
    membersInjector.injectMembers(instance);
    instance.recordsRepository = recordsRepositoryProvider.get();
  }

  public static MembersInjector<SecureNoteLoader> create(
      MembersInjector<ListLoader<SecureNote>> membersInjector,
      Provider<RecordsRepository> recordsRepositoryProvider) {
    return new SecureNoteLoaderInjector(membersInjector, recordsRepositoryProvider);
  }
}
