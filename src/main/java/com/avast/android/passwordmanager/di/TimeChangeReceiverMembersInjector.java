package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;

import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills TimeChangeReceiver's preferences and settings, after running the injector for the
 * BroadcastReceiver base.
 */
public final class TimeChangeReceiverMembersInjector
    implements bii {
  private final bii<BroadcastReceiver> receiverInjector;
  private final bit<AppPreferences> preferencesProvider;
  private final bit<AppSettings> settingsProvider;

  /**
   * The argument must be a TimeChangeReceiver; any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object arg0) {
    injectReceiver((TimeChangeReceiver) arg0);
  }

  public TimeChangeReceiverMembersInjector(
      bii<BroadcastReceiver> receiverInjector,
      bit<AppPreferences> preferencesProvider,
      bit<AppSettings> settingsProvider) {
    // Java assertions, checked only when assertions are enabled.
    assert receiverInjector != null;
    this.receiverInjector = receiverInjector;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public void injectReceiver(TimeChangeReceiver receiver) {
    if (receiver == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-type members are injected first, then preferences and settings, each from its own
    // provider.
    receiverInjector.injectMembers(receiver);
    receiver.preferences = preferencesProvider.get();
    receiver.settings = settingsProvider.get();
  }

  /**
   * Static factory returning the injector under its generic interface type.
   */
  public static bii<TimeChangeReceiver> create(
      bii<BroadcastReceiver> receiverInjector,
      bit<AppPreferences> preferencesProvider,
      bit<AppSettings> settingsProvider) {
    return new TimeChangeReceiverMembersInjector(receiverInjector, preferencesProvider, settingsProvider);
  }
}
