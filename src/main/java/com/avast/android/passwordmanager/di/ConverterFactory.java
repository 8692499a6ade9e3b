/*
 * Supplies a Retrofit Converter by calling AirBondModule2.provideProtoConverter on each get. That
 * call returns a new ProtoOctetStreamConverter every time, so converters are not shared. A null
 * result becomes a NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

import retrofit.converter.Converter;

public final class ConverterFactory implements Factory<Converter> {
  private final AirBondModule2 module;

  public ConverterFactory(AirBondModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter get() {
    Converter converter = module.provideProtoConverter();
    if (converter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return converter;
  }

  public static Factory<Converter> create(AirBondModule2 module) {
    return new ConverterFactory(module);
  }
}
