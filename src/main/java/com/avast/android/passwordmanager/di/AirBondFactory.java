/*
 * Returns AirBond.getInstance for the application context held by AirBondModule2 on every get,
 * with no caching in this factory. A null instance from the module becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.airbond.AirBond;


public final class AirBondFactory implements Factory<AirBond> {
  private final AirBondModule2 module;

  public AirBondFactory(AirBondModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AirBond get() {
    AirBond airBond = module.provideAirBond();
    if (airBond == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return airBond;
  }

  public static Factory<AirBond> create(AirBondModule2 module) {
    return new AirBondFactory(module);
  }
}
