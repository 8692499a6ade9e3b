package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Injects the context, event bus and vault session into a Session, after running the injector for
 * the BroadcastReceiver base.
 */
public final class ClipboardCleanupReceiverMembersInjector
    implements bii {
  private final bii<BroadcastReceiver> receiverInjector;
  private final bit<Context> contextProvider;
  private final bit<MainThreadEventBus> eventBusProvider;
  private final bit<VaultSession> sessionProvider;

  /**
   * The argument must be a Session; any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object arg0) {
    injectReceiver((Session) arg0);
  }

  public ClipboardCleanupReceiverMembersInjector(
      bii<BroadcastReceiver> receiverInjector,
      bit<Context> contextProvider,
      bit<MainThreadEventBus> eventBusProvider,
      bit<VaultSession> sessionProvider) {
    // Java assertions, checked only when assertions are enabled.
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
    // Base-type members first, then the three fields, each taken from its own provider.
    receiverInjector.injectMembers(receiver);
    receiver.context = contextProvider.get();
    receiver.eventBus = eventBusProvider.get();
    receiver.vaultSession = sessionProvider.get();
  }

  public static bii<Session> create(
      bii<BroadcastReceiver> receiverInjector,
      bit<Context> contextProvider,
      bit<MainThreadEventBus> eventBusProvider,
      bit<VaultSession> sessionProvider) {
    return new ClipboardCleanupReceiverMembersInjector(receiverInjector, contextProvider, eventBusProvider, sessionProvider);
  }
}
