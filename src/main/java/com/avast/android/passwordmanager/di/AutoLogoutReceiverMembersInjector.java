/*
 * Injects an AutoLogoutReceiver. It first runs the BroadcastReceiver injector so superclass
 * members are filled, then sets the session field from its provider. injectMembers casts its
 * Object argument, so a wrong type throws ClassCastException, and a null target throws
 * NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.BroadcastReceiver;


public final class AutoLogoutReceiverMembersInjector
    implements MembersInjector {
  private final MembersInjector<BroadcastReceiver> receiverInjector;
  private final Provider<VaultSession> sessionProvider;

  @Override
  public void injectMembers(Object arg0) {
    injectReceiver((AutoLogoutReceiver) arg0);
  }

  public AutoLogoutReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<VaultSession> sessionProvider) {
    assert receiverInjector != null;
    this.receiverInjector = receiverInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public void injectReceiver(AutoLogoutReceiver receiver) {
    if (receiver == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    receiverInjector.injectMembers(receiver);
    // The provider is asked again on every injection, so the receiver gets whatever it yields at
    // that moment.
    receiver.session = sessionProvider.get();
  }

  public static MembersInjector<AutoLogoutReceiver> create(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<VaultSession> sessionProvider) {
    return new AutoLogoutReceiverMembersInjector(receiverInjector, sessionProvider);
  }
}
