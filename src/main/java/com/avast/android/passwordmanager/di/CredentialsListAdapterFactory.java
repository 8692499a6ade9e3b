/*
 * Dagger factory that makes a CredentialsListAdapter with its no-argument constructor and passes
 * it through the stored MembersInjector before returning it, so callers get an adapter whose
 * injected fields are set.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;

public final class CredentialsListAdapterFactory
implements Factory<CredentialsListAdapter> {
  private final MembersInjector<CredentialsListAdapter> injector;


  public CredentialsListAdapterFactory(MembersInjector<CredentialsListAdapter> injector)
  {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public CredentialsListAdapter get() {  
      CredentialsListAdapter instance = new CredentialsListAdapter();
      // If injectMembers throws, the exception propagates and the partly built adapter is never
      // returned.
      injector.injectMembers(instance);
      return instance;
  }

  public static Factory<CredentialsListAdapter> create(MembersInjector<CredentialsListAdapter> injector) {  
      return new CredentialsListAdapterFactory(injector);
} 
}
