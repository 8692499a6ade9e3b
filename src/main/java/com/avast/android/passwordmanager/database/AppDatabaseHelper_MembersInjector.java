/*
 * Fills AppDatabaseHelper's injectable field: injectMembers runs the OrmLiteSqliteOpenHelper
 * injector first, then sets mSettings from its provider, calling the provider again on each
 * injection.
 */
package com.avast.android.passwordmanager.database;

import com.avast.android.passwordmanager.di.AppSettings2;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public final class AppDatabaseHelper_MembersInjector implements MembersInjector<AppDatabaseHelper> {
  private final MembersInjector<OrmLiteSqliteOpenHelper> supertypeInjector;
  private final Provider<AppSettings2> mSettingsProvider;

  public AppDatabaseHelper_MembersInjector(
      MembersInjector<OrmLiteSqliteOpenHelper> supertypeInjector,
      Provider<AppSettings2> mSettingsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider only shows up
    // later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSettingsProvider != null;
    this.mSettingsProvider = mSettingsProvider;
  }

  @Override
  public void injectMembers(AppDatabaseHelper instance) {
    // A null instance is rejected with an explicit exception before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Superclass injection runs first, so members declared higher up are set before this class's
    // own field.
    instance.mSettings = mSettingsProvider.get();
  }

  /**
   * Creates a new AppDatabaseHelper member injector.
   */
  public static MembersInjector<AppDatabaseHelper> create(
      MembersInjector<OrmLiteSqliteOpenHelper> supertypeInjector,
      Provider<AppSettings2> mSettingsProvider) {
    return new AppDatabaseHelper_MembersInjector(supertypeInjector, mSettingsProvider);
  }
}
