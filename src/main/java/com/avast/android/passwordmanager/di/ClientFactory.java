/*
 * Returns the Retrofit Client that AirBondModule2.provideClient takes from the shared Ffl2
 * instance on each get. Whether separate calls share one client depends on Ffl2, and a null client
 * becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class ClientFactory implements Factory<Client> {
  private final AirBondModule2 module;

  public ClientFactory(AirBondModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Client get() {
    Client client = module.provideClient();
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<Client> create(AirBondModule2 module) {
    return new ClientFactory(module);
  }
}
