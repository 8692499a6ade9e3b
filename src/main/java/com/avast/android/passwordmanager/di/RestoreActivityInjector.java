/*
 * Fills the injected fields of a RestoreActivity. After a null check and the LockableActivity base
 * injector, restoreManager, syncFacade and recordsRepository are assigned from the
 * LoginController, SyncFacade and RecordsRepository providers, one get() per injection. The
 * constructor stores and asserts the four collaborators, and create only forwards to it.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.RestoreActivity;

public final class RestoreActivityInjector
implements MembersInjector<RestoreActivity> {
  private final MembersInjector<LockableActivity> baseInjector;

  private final Provider<LoginController> restoreManagerProvider;

  private final Provider<SyncFacade> vaultManager3Provider;

  private final Provider<RecordsRepository> sessionManager3Provider;

  public RestoreActivityInjector(
      MembersInjector<LockableActivity> baseInjector,
      Provider<LoginController> restoreManagerProvider,
      Provider<SyncFacade> vaultManager3Provider,
      Provider<RecordsRepository> sessionManager3Provider) {
    // These asserts take effect only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert restoreManagerProvider != null;
    this.restoreManagerProvider = restoreManagerProvider;
    assert vaultManager3Provider != null;
    this.vaultManager3Provider = vaultManager3Provider;
    assert sessionManager3Provider != null;
    this.sessionManager3Provider = sessionManager3Provider;
  }

  @Override
  public void injectMembers(RestoreActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes before the three assignments, so a failure in the base injector
    // leaves all three unset.
    baseInjector.injectMembers(instance);
    instance.restoreManager = restoreManagerProvider.get();
    instance.syncFacade = vaultManager3Provider.get();
    instance.recordsRepository = sessionManager3Provider.get();
  }

  public static MembersInjector<RestoreActivity> create(
      MembersInjector<LockableActivity> baseInjector,
      Provider<LoginController> restoreManagerProvider,
      Provider<SyncFacade> vaultManager3Provider,
      Provider<RecordsRepository> sessionManager3Provider) {  
      // Returns a new injector on each call; nothing is cached between calls.
      return new RestoreActivityInjector(baseInjector, restoreManagerProvider, vaultManager3Provider, sessionManager3Provider);
  }
}
