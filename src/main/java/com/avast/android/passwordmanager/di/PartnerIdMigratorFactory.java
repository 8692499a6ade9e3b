/*
 * Creates a new PartnerIdMigrator from the current context and AppSettings2 on each get, without
 * caching. The non-null checks on both providers run only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

@SuppressWarnings("ALL")
public final class PartnerIdMigratorFactory implements Factory<PartnerIdMigrator> {
  private final Provider<Context> context;
  private final Provider<AppSettings2> versionStore;

  public PartnerIdMigratorFactory(Provider<Context> context, Provider<AppSettings2> versionStore) {
    assert context != null;
    this.context = context;
    assert versionStore != null;
    this.versionStore = versionStore;
  }

  @Override
  public PartnerIdMigrator get() {  
    return new PartnerIdMigrator(
        context.get(), 
        versionStore.get()
    );  
  }

  public static Factory<PartnerIdMigrator> create(Provider<Context> context, Provider<AppSettings2> versionStore) { 
      return new PartnerIdMigratorFactory(context, versionStore);
  }
}
