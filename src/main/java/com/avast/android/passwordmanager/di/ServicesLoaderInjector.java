/*
 * Injects a ServicesLoader: the ListLoader members injector runs first, then servicesSource is set
 * from the PasswordStorage provider named domainStoreProvider. ServicesLoader triggers this from
 * its constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.adapter.ServicesListAdapter;

public final class ServicesLoaderInjector implements MembersInjector<ServicesLoader> {
  private final MembersInjector<ListLoader<ServicesListAdapter.Item>> membersInjector;
  private final Provider<PasswordStorage> domainStoreProvider;

  public ServicesLoaderInjector(MembersInjector<ListLoader<ServicesListAdapter.Item>> membersInjector,
      Provider<PasswordStorage> domainStoreProvider) {  
    // Assert checks run only with Java assertions enabled; a null provider otherwise surfaces at
    // injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert domainStoreProvider != null;
    this.domainStoreProvider = domainStoreProvider;
  }

  @Override
  public void injectMembers(ServicesLoader instance) {
    // A null loader is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    instance.servicesSource = domainStoreProvider.get();
  }

  public static MembersInjector<ServicesLoader> create(
      MembersInjector<ListLoader<ServicesListAdapter.Item>> membersInjector, Provider<PasswordStorage> domainStoreProvider) {
    return new ServicesLoaderInjector(membersInjector, domainStoreProvider);
  }
}
