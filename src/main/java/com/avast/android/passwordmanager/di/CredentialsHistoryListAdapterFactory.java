/*
 * Builds CredentialsHistoryListAdapter instances for Dagger. get() calls the no-argument
 * constructor and then hands the new object to the stored MembersInjector, so every returned
 * adapter already has its injected fields filled. create is a static shortcut for the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.avast.android.passwordmanager.adapter.CredentialsHistoryListAdapter;

public final class CredentialsHistoryListAdapterFactory
implements Factory<CredentialsHistoryListAdapter> {
  private final MembersInjector<CredentialsHistoryListAdapter> injector;


  public CredentialsHistoryListAdapterFactory(MembersInjector<CredentialsHistoryListAdapter> injector)
  {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public CredentialsHistoryListAdapter get() {  
      CredentialsHistoryListAdapter instance = new CredentialsHistoryListAdapter();
      injector.injectMembers(instance);
      return instance;
  }

  public static Factory<CredentialsHistoryListAdapter> create(MembersInjector<CredentialsHistoryListAdapter> injector) {  
      return new CredentialsHistoryListAdapterFactory(injector);
} 
}
