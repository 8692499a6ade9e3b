/*
 * Injects a Session object. It runs the BroadcastReceiver injector on it first, then sets its
 * context, eventBus and vaultSession fields from three providers. create is a static factory that
 * returns this injector as a MembersInjector<Session>. injectMembers casts its Object argument to
 * Session, so any other type throws ClassCastException. A null target throws NullPointerException
 * before any provider is used.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.BroadcastReceiver;
import android.content.Context;


public final class ClipboardCleanupReceiverMembersInjector
    implements MembersInjector {
  private final MembersInjector<BroadcastReceiver> receiverInjector;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;
  private final Provider<VaultSession> sessionProvider;

  @Override
  public void injectMembers(Object arg0) {
    injectReceiver((Session) arg0);
  }

  public ClipboardCleanupReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<Context> contextProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<VaultSession> sessionProvider) {
    // These asserts check the providers only when assertions are enabled. With them off, a null is
    // stored and fails later on get().
    assert receiverInjector != null;
    this.receiverInjector = receiverInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public void injectReceiver(Session receiver) {
    if (receiver == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    receiverInjector.injectMembers(receiver);
    receiver.context = contextProvider.get();
    receiver.eventBus = eventBusProvider.get();
    receiver.vaultSession = sessionProvider.get();
  }

  public static MembersInjector<Session> create(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<Context> contextProvider,
      Provider<MainThreadEventBus> eventBusProvider,
      Provider<VaultSession> sessionProvider) {
    return new ClipboardCleanupReceiverMembersInjector(receiverInjector, contextProvider, eventBusProvider, sessionProvider);
  }
}
