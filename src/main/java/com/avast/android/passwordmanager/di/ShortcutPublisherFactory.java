/*
 * Creates ShortcutPublisher objects for the dependency graph, taking each of six constructor
 * arguments from a provider captured when the factory is built. get builds a fresh publisher per
 * call, and create is a static route to the constructor.
 */
package com.avast.android.passwordmanager.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.content.pm.ShortcutManager;

public final class ShortcutPublisherFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<ShortcutManager> shortcutManagerProvider;

  /**
   * Supplies the AutofillHelper the publisher asks whether shortcuts are enabled.
   */
  private final Provider<AutofillHelper> shortcutSupportProvider;

  private final Provider<RecordsRepository> credentialsRepositoryProvider;

  /**
   * Supplies the PasswordStorage the publisher asks for per-domain icon resource IDs.
   */
  private final Provider<PasswordStorage> iconResolverProvider;

  /**
   * Supplies the CryptoStore the publisher uses to colour generated shortcut icons.
   */
  private final Provider<CryptoStore> avatarColorsProvider;

  public ShortcutPublisherFactory(Provider<Context> contextProvider,
      Provider<ShortcutManager> shortcutManagerProvider, Provider<AutofillHelper> shortcutSupportProvider,
      Provider<RecordsRepository> credentialsRepositoryProvider,
      Provider<PasswordStorage> iconResolverProvider,
      Provider<CryptoStore> avatarColorsProvider) {
    // These null checks hold only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert shortcutManagerProvider != null;
    this.shortcutManagerProvider = shortcutManagerProvider;
    assert shortcutSupportProvider != null;
    this.shortcutSupportProvider = shortcutSupportProvider;
    assert credentialsRepositoryProvider != null;
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    assert iconResolverProvider != null;
    this.iconResolverProvider = iconResolverProvider;
    assert avatarColorsProvider != null;
    this.avatarColorsProvider = avatarColorsProvider;
  }

  /**
   * Every call pulls all six providers in constructor order and returns a new publisher, so two
   * callers get separate instances unless the surrounding binding caches one.
   */
  @Override public ShortcutPublisher get() {
    return new ShortcutPublisher(contextProvider.get(), shortcutManagerProvider.get(), shortcutSupportProvider.get(), credentialsRepositoryProvider.get(), iconResolverProvider.get(), avatarColorsProvider.get());
  }

  public static Factory<ShortcutPublisher> create(Provider<Context> contextProvider,
      Provider<ShortcutManager> shortcutManagerProvider, Provider<AutofillHelper> shortcutSupportProvider,
      Provider<RecordsRepository> credentialsRepositoryProvider,
      Provider<PasswordStorage> iconResolverProvider,
      Provider<CryptoStore> avatarColorsProvider) {
    return new ShortcutPublisherFactory(contextProvider, shortcutManagerProvider, shortcutSupportProvider, credentialsRepositoryProvider, iconResolverProvider, avatarColorsProvider);
  }
}
