/*
 * Sets DomainInfoDao's three package-private fields from their providers in injectMembers. Unlike
 * the AppDatabaseHelper injector there is no supertype step, because DomainInfoDao declares no
 * superclass.
 */
package com.avast.android.passwordmanager.database.dao;

import android.content.Context;

import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.di.AppSettings2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DomainInfoDao_MembersInjector implements MembersInjector<DomainInfoDao> {
  private final Provider<AppDatabaseHelper> mDatabaseHelperProvider;
  private final Provider<AppSettings2> mSettingsProvider;
  private final Provider<Context> mContextProvider;

  public DomainInfoDao_MembersInjector(
      Provider<AppDatabaseHelper> mDatabaseHelperProvider,
      Provider<AppSettings2> mSettingsProvider,
      Provider<Context> mContextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider only shows up
    // later as a NullPointerException inside injectMembers.
    assert mDatabaseHelperProvider != null;
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
    assert mSettingsProvider != null;
    this.mSettingsProvider = mSettingsProvider;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(DomainInfoDao instance) {
    // A null instance is rejected with an explicit exception before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, so whether the helper, settings and
    // context are shared instances depends on how those providers are scoped.
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
    instance.mSettings = mSettingsProvider.get();
    instance.mContext = mContextProvider.get();
  }

  /**
   * Creates a new DomainInfoDao member injector.
   */
  public static MembersInjector<DomainInfoDao> create(
      Provider<AppDatabaseHelper> mDatabaseHelperProvider,
      Provider<AppSettings2> mSettingsProvider,
      Provider<Context> mContextProvider) {
    // Static factory that builds the injector the same way as the constructor, including its
    // provider checks.
    return new DomainInfoDao_MembersInjector(
        mDatabaseHelperProvider, mSettingsProvider, mContextProvider);
  }
}
