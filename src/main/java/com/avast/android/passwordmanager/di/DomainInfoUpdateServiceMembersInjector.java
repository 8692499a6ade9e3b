/*
 * Injects a DomainInfoUpdateService: the parent injector sets the IntentService-level members
 * first, then three provider values fill the database helper, settings and context fields.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.app.IntentService;
import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.service.DomainInfoUpdateService;

public final class DomainInfoUpdateServiceMembersInjector implements MembersInjector<DomainInfoUpdateService> {
  private final MembersInjector<IntentService> parentInjector;
  private final Provider<AppDatabaseHelper> databaseHelper;
  private final Provider<AppSettings2> settings;
  private final Provider<Context> context;

  public DomainInfoUpdateServiceMembersInjector(MembersInjector<IntentService> parentInjector, Provider<AppDatabaseHelper> databaseHelper, Provider<AppSettings2> settings, Provider<Context> context) {
    // These asserts check the arguments only when assertions are enabled at runtime.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert databaseHelper != null;
    this.databaseHelper = databaseHelper;
    assert settings != null;
    this.settings = settings;
    assert context != null;
    this.context = context;
  }

  @Override
  public void injectMembers(DomainInfoUpdateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first, so inherited members are set before the service's own fields.
    parentInjector.injectMembers(instance);
    // Each provider is queried on every injection, so each service instance gets whatever the
    // providers return then.
    instance.databaseHelper = databaseHelper.get();
    instance.settings = settings.get();
    instance.context = context.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<DomainInfoUpdateService> create(MembersInjector<IntentService> parentInjector, Provider<AppDatabaseHelper> databaseHelper, Provider<AppSettings2> settings, Provider<Context> context) {  
      return new DomainInfoUpdateServiceMembersInjector(parentInjector, databaseHelper, settings, context);
  }
}
