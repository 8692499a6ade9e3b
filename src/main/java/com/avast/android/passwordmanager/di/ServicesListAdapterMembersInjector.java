/*
 * A Dagger members injector whose values are fetched from their providers on each injectMembers
 * call. Nothing is cached between adapters.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.avast.android.passwordmanager.adapter.ServicesListAdapter;

/**
 * Injects context and iconLoader into ServicesListAdapter after the RecyclerView.Adapter members;
 * iconLoader receives the PasswordStorage instance.
 */
public final class ServicesListAdapterMembersInjector
    implements MembersInjector<ServicesListAdapter> {
  /**
   * Injector for the members declared on RecyclerView.Adapter, applied first.
   */
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector;
  private final Provider<Context> contextProvider;
  private final Provider<PasswordStorage> domainStoreProvider;

  public ServicesListAdapterMembersInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector,
      Provider<Context> contextProvider,
      Provider<PasswordStorage> domainStoreProvider) {
    // Null checks happen only with assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert domainStoreProvider != null;
    this.domainStoreProvider = domainStoreProvider;
  }

  @Override
  public void injectMembers(ServicesListAdapter instance) {
    // A null adapter is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // ServicesListAdapter is in another package, so both fields must be public for these
    // assignments to compile.
    instance.context = contextProvider.get();
    instance.iconLoader = domainStoreProvider.get();
  }

  public static MembersInjector<ServicesListAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> superInjector,
      Provider<Context> contextProvider,
      Provider<PasswordStorage> domainStoreProvider) {
    return new ServicesListAdapterMembersInjector(superInjector, contextProvider, domainStoreProvider);
  }
}
