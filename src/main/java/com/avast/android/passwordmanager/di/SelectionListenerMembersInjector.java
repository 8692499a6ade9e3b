/*
 * Sets the eventBus and selectionManager fields of a CredentialsSelectionListener. No parent
 * injector runs. The listener's constructor relies on both fields being set, because its gesture
 * handlers read them.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectionListenerMembersInjector implements MembersInjector<CredentialsSelectionListener> {
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<AutofillHelper> selectionManagerProvider;

  public SelectionListenerMembersInjector(Provider<MainThreadBus> eventBusProvider, Provider<AutofillHelper> selectionManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails when
    // injectMembers calls get.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert selectionManagerProvider != null;
    this.selectionManagerProvider = selectionManagerProvider;
  }  

  @Override
  public void injectMembers(CredentialsSelectionListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes, which is why the listener declares these fields package-private.
    instance.eventBus = eventBusProvider.get();
    instance.selectionManager = selectionManagerProvider.get();
  }

  public static MembersInjector<CredentialsSelectionListener> create(Provider<MainThreadBus> eventBusProvider, Provider<AutofillHelper> selectionManagerProvider) {  
    return new SelectionListenerMembersInjector(eventBusProvider, selectionManagerProvider);
  }
}
