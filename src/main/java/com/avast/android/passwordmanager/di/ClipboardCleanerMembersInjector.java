/*
 * Dagger MembersInjector that fills ClipboardCleaner's package-private context, settings and
 * event-bus fields, calling get on each provider at every injection. The asserts check the
 * providers only when assertions are enabled.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public final class ClipboardCleanerMembersInjector implements MembersInjector<ClipboardCleaner> {
  private final Provider<Context> contextProvider;
  private final Provider<AppPreferences> clipboardSettingsProvider;
  private final Provider<MainThreadEventBus> eventBusProvider;

  public ClipboardCleanerMembersInjector(
      Provider<Context> contextProvider,
      Provider<AppPreferences> clipboardSettingsProvider,
      Provider<MainThreadEventBus> eventBusProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clipboardSettingsProvider != null;
    this.clipboardSettingsProvider = clipboardSettingsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ClipboardCleaner instance) {
    injectClipboardCleaner(instance);
  }

  public void injectClipboardCleaner(ClipboardCleaner instance) {
    // A null target fails fast with a NullPointerException instead of a failure partway through
    // the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // ClipboardCleaner's constructor uses context right after inject returns, so all three fields
    // must be set here.
    instance.context = contextProvider.get();
    instance.clipboardSettings = clipboardSettingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<ClipboardCleaner> create(
      Provider<Context> contextProvider,
      Provider<AppPreferences> clipboardSettingsProvider,
      Provider<MainThreadEventBus> eventBusProvider) {  
    return new ClipboardCleanerMembersInjector(contextProvider, clipboardSettingsProvider, eventBusProvider);
  }
}
