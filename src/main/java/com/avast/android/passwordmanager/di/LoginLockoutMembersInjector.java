/*
 * Implements Dagger's MembersInjector for LoginLockout by setting its settings field from a single
 * Provider, and throws NullPointerException for a null target.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginLockoutMembersInjector implements MembersInjector<LoginLockout> {
  private final Provider<AppPreferences> settingsProvider;

  public LoginLockoutMembersInjector(Provider<AppPreferences> settingsProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(LoginLockout instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<LoginLockout> create(Provider<AppPreferences> settingsProvider) {  
      return new LoginLockoutMembersInjector(settingsProvider);
  }
}
