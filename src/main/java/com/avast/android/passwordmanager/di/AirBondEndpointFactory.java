/*
 * Produces the IAirBondEndpoint REST proxy on each get by pulling a Client and a Converter from
 * their providers and passing both to AirBondModule2.provideAirBondEndpoint. Java evaluates the
 * arguments left to right, so the client provider is always queried before the converter provider.
 * A null endpoint becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import com.avast.android.passwordmanager.airbond.rest.IAirBondEndpoint;

import javax.inject.Provider;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class AirBondEndpointFactory implements Factory<IAirBondEndpoint> {
  private final AirBondModule2 module;
  private final Provider<Client> clientProvider;
  private final Provider<Converter> converterProvider;

  public AirBondEndpointFactory(AirBondModule2 module, Provider<Client> clientProvider, Provider<Converter> converterProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public IAirBondEndpoint get() {
    // Each get makes the module build a new RestAdapter and a new proxy; nothing here keeps them
    // for later calls.
    IAirBondEndpoint endpoint = module.provideAirBondEndpoint(clientProvider.get(), converterProvider.get());
    if (endpoint == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return endpoint;
  }

  public static Factory<IAirBondEndpoint> create(AirBondModule2 module, Provider<Client> clientProvider, Provider<Converter> converterProvider) {
    return new AirBondEndpointFactory(module, clientProvider, converterProvider);
  }
}
