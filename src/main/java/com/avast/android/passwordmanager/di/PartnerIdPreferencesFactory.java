/*
 * Creates a new PartnerIdPreferences over the supplied context on each get. The component wraps
 * this factory in a scoped provider, so the manager and the partner ID provider share one
 * instance.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

@SuppressWarnings("ALL")
public final class PartnerIdPreferencesFactory implements Factory<PartnerIdPreferences> {
  private final Provider<Context> context;

  public PartnerIdPreferencesFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public PartnerIdPreferences get() {  
    return new PartnerIdPreferences(
        context.get()
    );  
  }

  public static Factory<PartnerIdPreferences> create(Provider<Context> context) { 
      return new PartnerIdPreferencesFactory(context);
  }
}
