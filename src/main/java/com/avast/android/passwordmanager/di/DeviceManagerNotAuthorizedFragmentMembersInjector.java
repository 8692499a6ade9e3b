/*
 * Injects a DeviceManagerNotAuthorizedFragment by running the plain Fragment injector and then
 * setting loginController from the single LoginController provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.support.v4.app.Fragment;

import com.avast.android.passwordmanager.fragment.DeviceManagerNotAuthorizedFragment;

public final class DeviceManagerNotAuthorizedFragmentMembersInjector implements MembersInjector<DeviceManagerNotAuthorizedFragment> {
  private final MembersInjector<Fragment> baseInjector;
  private final Provider<LoginController> vaultProvider;

  /**
   * The asserts check the two arguments only when assertions are enabled.
   */
  public DeviceManagerNotAuthorizedFragmentMembersInjector(MembersInjector<Fragment> baseInjector, Provider<LoginController> vaultProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert vaultProvider != null;
    this.vaultProvider = vaultProvider;
  }

  /**
   * A null target throws before either injection step. Otherwise the base step runs first, and
   * loginController gets the result of one get call on the provider.
   */
  @Override public void injectMembers(DeviceManagerNotAuthorizedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.loginController = vaultProvider.get();
  }

  public static MembersInjector<DeviceManagerNotAuthorizedFragment> create(MembersInjector<Fragment> baseInjector, Provider<LoginController> vaultProvider) {
    return new DeviceManagerNotAuthorizedFragmentMembersInjector(baseInjector, vaultProvider);
  }
}
