/*
 * Injects a TimeChangeReceiver. It runs the BroadcastReceiver injector first, then sets
 * preferences and settings from their providers. The receiver's constructor writes to preferences
 * right after asking for injection, so the providers must give usable objects at that point.
 * injectMembers casts its Object argument, so a wrong type throws ClassCastException, and a null
 * target throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.BroadcastReceiver;


public final class TimeChangeReceiverMembersInjector
    implements MembersInjector {
  private final MembersInjector<BroadcastReceiver> receiverInjector;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<AppSettings> settingsProvider;

  @Override
  public void injectMembers(Object arg0) {
    injectReceiver((TimeChangeReceiver) arg0);
  }

  public TimeChangeReceiverMembersInjector(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<AppPreferences> preferencesProvider,
      Provider<AppSettings> settingsProvider) {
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
    receiverInjector.injectMembers(receiver);
    // preferences and settings come from separate providers, and nothing here ties settings to the
    // same AppPreferences instance.
    receiver.preferences = preferencesProvider.get();
    receiver.settings = settingsProvider.get();
  }

  public static MembersInjector<TimeChangeReceiver> create(
      MembersInjector<BroadcastReceiver> receiverInjector,
      Provider<AppPreferences> preferencesProvider,
      Provider<AppSettings> settingsProvider) {
    return new TimeChangeReceiverMembersInjector(receiverInjector, preferencesProvider, settingsProvider);
  }
}
