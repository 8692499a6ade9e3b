/*
 * Injects a CredentialsHistoryFragment after the plain Fragment injector. The MainThreadBus
 * provider fills usageTracker, Context fills context, RecordsRepository fills
 * credentialsRepository, and the CredentialsHistoryListAdapter provider fills adapter. Instances
 * are built through create, which forwards its arguments to the constructor unchanged.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.adapter.CredentialsHistoryListAdapter;
import com.avast.android.passwordmanager.fragment.CredentialsHistoryFragment;

public final class CredentialsHistoryFragmentMembersInjector implements MembersInjector<CredentialsHistoryFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RecordsRepository> repositoryProvider;
  private final Provider<CredentialsHistoryListAdapter> adapterProvider;

  /**
   * The parameter order must match the call in create; every type differs, so a mismatch fails to
   * compile. The asserts catch nulls only when assertions are enabled.
   */
  public CredentialsHistoryFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<RecordsRepository> repositoryProvider, Provider<CredentialsHistoryListAdapter> adapterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Throws for a null target before any provider is touched, so no provider is called in that
   * case.
   */
  @Override public void injectMembers(CredentialsHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.usageTracker = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.credentialsRepository = repositoryProvider.get();
    // The adapter comes from its own provider, so the fragment receives whatever instance that
    // binding supplies on this call rather than creating one itself.
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<CredentialsHistoryFragment> create(MembersInjector<Fragment> baseInjector, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<RecordsRepository> repositoryProvider, Provider<CredentialsHistoryListAdapter> adapterProvider) {
    return new CredentialsHistoryFragmentMembersInjector(baseInjector, eventBusProvider, contextProvider, repositoryProvider, adapterProvider);
  }
}
