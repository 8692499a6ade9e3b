/*
 * A Dagger factory that makes a new AirBondStatus on each get(). It passes one
 * RegistrationPreferences from its provider, and the status loads its saved value from that.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AirBondStatusFactory implements Factory<AirBondStatus> {
  private final Provider<RegistrationPreferences> registrationPreferencesProvider;

  public AirBondStatusFactory(
      Provider<RegistrationPreferences> registrationPreferencesProvider) {
    // Checked only when Java assertions are enabled.
    assert registrationPreferencesProvider != null;
    this.registrationPreferencesProvider = registrationPreferencesProvider;
  }

  @Override
  public AirBondStatus get() {
    return newInstance();
  }

  public AirBondStatus newInstance() {
    return new AirBondStatus(registrationPreferencesProvider.get());
  }

  public static Factory<AirBondStatus> create(
      Provider<RegistrationPreferences> registrationPreferencesProvider) {
    return new AirBondStatusFactory(registrationPreferencesProvider);
  }
}
