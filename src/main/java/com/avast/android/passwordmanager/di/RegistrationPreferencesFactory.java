/*
 * Supplies RegistrationPreferences built from the Context provider that this factory is given.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class RegistrationPreferencesFactory implements Factory<RegistrationPreferences> {
  private final Provider<Context> context;

  public RegistrationPreferencesFactory(Provider<Context> context) {  
    assert context != null;
    this.context = context;
  }

  @Override 
  public RegistrationPreferences get() {  
    // Nothing is cached: each get builds a new instance with its own editor on the same
    // preferences file.
    return createPreferences();
  }

  public static Factory<RegistrationPreferences> create(Provider<Context> context) {  
    return new RegistrationPreferencesFactory(context);
  }

  public RegistrationPreferences createPreferences() {
    return new RegistrationPreferences(context.get());
  }

}
