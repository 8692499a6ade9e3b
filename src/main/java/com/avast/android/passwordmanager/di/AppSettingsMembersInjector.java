/*
 * Fills the five package-visible dependency fields of AppSettings2 from providers; the
 * AppSettings2 constructor triggers this through the app component's inject call.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class AppSettingsMembersInjector implements MembersInjector<AppSettings2> {
  private final Provider<KeyValueStore> secureStorage;
  private final Provider<AppSettings> licenseManager;
  private final Provider<LoginController> sessionManager;
  private final Provider<StringTransform> cipher;
  private final Provider<Context> context;

  public AppSettingsMembersInjector(Provider<KeyValueStore> secureStorage, Provider<AppSettings> licenseManager, Provider<LoginController> sessionManager, Provider<StringTransform> cipher, Provider<Context> context) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert secureStorage != null;
    this.secureStorage = secureStorage;
    assert licenseManager != null;
    this.licenseManager = licenseManager;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert cipher != null;
    this.cipher = cipher;
    assert context != null;
    this.context = context;
  }

  @Override
  public void injectMembers(AppSettings2 instance) {
    // A null target is refused up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried at injection time, so the instance receives whatever each provider
    // returns at that moment.
    instance.secureStorage = secureStorage.get();
    instance.licenseManager = licenseManager.get();
    instance.sessionManager = sessionManager.get();
    instance.cipher = cipher.get();
    instance.context = context.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AppSettings2> create(Provider<KeyValueStore> secureStorage, Provider<AppSettings> licenseManager, Provider<LoginController> sessionManager, Provider<StringTransform> cipher, Provider<Context> context) {  
      return new AppSettingsMembersInjector(secureStorage, licenseManager, sessionManager, cipher, context);
  }
}
