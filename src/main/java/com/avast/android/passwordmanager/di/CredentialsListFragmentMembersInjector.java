/*
 * Injects a CredentialsListFragment. First the injector for BaseListFragment<CredentialsLite> sets
 * the inherited fields, then four providers fill context, credentialsCache (from the
 * EventBusSubscriber provider), adapter and syncFacade. The base injector's type argument must
 * match the superclass, since it is handed the fragment directly.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.fragment.CredentialsListFragment;

public final class CredentialsListFragmentMembersInjector implements MembersInjector<CredentialsListFragment> {
  private final MembersInjector<BaseListFragment<CredentialsLite>> baseInjector;
  private final Provider<Context> contextProvider;
  private final Provider<EventBusSubscriber> accountProvider;
  private final Provider<CredentialsListAdapter> adapterProvider;
  private final Provider<SyncFacade> trackerProvider;

  /**
   * The asserts check only when assertions are enabled. Otherwise a null provider is stored, and
   * the later get call throws NullPointerException.
   */
  public CredentialsListFragmentMembersInjector(MembersInjector<BaseListFragment<CredentialsLite>> baseInjector, Provider<Context> contextProvider, Provider<EventBusSubscriber> accountProvider, Provider<CredentialsListAdapter> adapterProvider, Provider<SyncFacade> trackerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override public void injectMembers(CredentialsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited BaseListFragment fields are set before this class's four, following the same
    // superclass-first order as the other injectors here.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.credentialsCache = accountProvider.get();
    instance.adapter = adapterProvider.get();
    instance.syncFacade = trackerProvider.get();
  }

  /**
   * Factory that mirrors the constructor and returns the interface type, so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<CredentialsListFragment> create(MembersInjector<BaseListFragment<CredentialsLite>> baseInjector, Provider<Context> contextProvider, Provider<EventBusSubscriber> accountProvider, Provider<CredentialsListAdapter> adapterProvider, Provider<SyncFacade> trackerProvider) {
    return new CredentialsListFragmentMembersInjector(baseInjector, contextProvider, accountProvider, adapterProvider, trackerProvider);
  }
}
