/*
 * Holds two public Provider fields, for AirBondStatus and PendingTransactionStore, and has no
 * logic.
 */
package com.avast.android.passwordmanager.di;

import javax.inject.Provider;

public final class AirBondDependencies {
  public Provider<AirBondStatus> airBondStatusProvider;
  public Provider<PendingTransactionStore> serviceProvider;
}
