/*
 * Fills the injected fields of a CredentialsHistoryListAdapter. injectMembers first runs the base
 * injector for the RecyclerView.Adapter supertype, then sets context and clipboardHelper from
 * their providers, calling get() on each provider once per injection. The three providers are
 * fixed at construction, and create only forwards to the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.avast.android.passwordmanager.adapter.CredentialsHistoryListAdapter;

public final class CredentialsHistoryListAdapterInjector
implements MembersInjector<CredentialsHistoryListAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ClipboardCopier> clipboardHelperProvider;

  public CredentialsHistoryListAdapterInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector,
      Provider<Context> contextProvider,
      Provider<ClipboardCopier> clipboardHelperProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clipboardHelperProvider != null;
    this.clipboardHelperProvider = clipboardHelperProvider;
  }

  @Override
  public void injectMembers(CredentialsHistoryListAdapter instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own, so the subclass fields are set last.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    // clipboardHelper receives the ClipboardCopier provider's value.
    instance.clipboardHelper = clipboardHelperProvider.get();
  }

  public static MembersInjector<CredentialsHistoryListAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> baseInjector,
      Provider<Context> contextProvider,
      Provider<ClipboardCopier> clipboardHelperProvider) {  
      return new CredentialsHistoryListAdapterInjector(baseInjector, contextProvider, clipboardHelperProvider);
  }
}
