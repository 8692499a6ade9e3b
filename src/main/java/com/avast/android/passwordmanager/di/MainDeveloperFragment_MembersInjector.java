/*
 * Injects the developer fragment. After a Fragment-level parent injector runs, an AppSettings
 * instance is stored into presenter and a LoginController into accountSession. The static create
 * factory passes its three arguments to the constructor unchanged.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;

import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.development.MainDeveloperFragment;

import javax.inject.Provider;

public final class MainDeveloperFragment_MembersInjector implements MembersInjector<MainDeveloperFragment> {
  private final MembersInjector<Fragment> parentInjector;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<LoginController> sessionManagerProvider;

  public MainDeveloperFragment_MembersInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<AppSettings> appSettingsProvider,
      Provider<LoginController> sessionManagerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(MainDeveloperFragment instance) {
    // Throws instead of ignoring a null target, so a wrong call fails where injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The field is named presenter but receives the AppSettings value from appSettingsProvider.
    instance.presenter = appSettingsProvider.get();
    instance.accountSession = sessionManagerProvider.get();
  }

  public static MembersInjector<MainDeveloperFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<AppSettings> appSettingsProvider,
      Provider<LoginController> sessionManagerProvider) {
    return new MainDeveloperFragment_MembersInjector(parentInjector, appSettingsProvider, sessionManagerProvider);
  }
}
