/*
 * Dagger factory that calls the module's service-client provider on each get call and throws
 * NullPointerException rather than returning null.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;

public final class ServiceClientProviderFactory implements Factory<ServiceClient> {
  private final AppModule3 module;

  public ServiceClientProviderFactory(AppModule3 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServiceClient get() {
    // No dependencies are passed in; the module decides whether a shared instance comes back.
    ServiceClient provided = module.provideServiceClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServiceClient> create(AppModule3 module) {
    return new ServiceClientProviderFactory(module);
  }
}
