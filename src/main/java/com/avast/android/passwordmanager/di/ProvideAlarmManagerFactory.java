/*
 * Supplies the system AlarmManager through the Dagger Factory interface. Each get() first takes a
 * Context from the injected provider, then passes it to SystemModule.getAlarmManager, which looks
 * up the service on that context's application context.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;


public final class ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final SystemModule systemModule;
  private final Provider<Context> contextProvider;

  public ProvideAlarmManagerFactory(SystemModule systemModule, Provider<Context> contextProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null argument fails
    // later, inside get().
    assert systemModule != null;
    this.systemModule = systemModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public AlarmManager get() {  
    // The context is fetched anew on every call, so the provider decides which Context backs each
    // lookup.
    AlarmManager provided = systemModule.getAlarmManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlarmManager> create(SystemModule systemModule, Provider<Context> contextProvider) {  
    return new ProvideAlarmManagerFactory(systemModule, contextProvider);
  }
}
