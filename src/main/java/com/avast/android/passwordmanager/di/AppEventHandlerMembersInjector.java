/*
 * Fills an AppEventHandler's seven fields from providers stored at construction. create only
 * forwards to the constructor; injectMembers asks six providers for an instance each, eagerly and
 * in declaration order, and wraps the seventh in a Lazy so the shortcut publisher is only built on
 * first use. AppEventHandler.registerForEvents is the path through which this runs.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

import android.content.Context;


public final class AppEventHandlerMembersInjector implements MembersInjector<AppEventHandler>{
  private final Provider<SyncFacade> backupManagerProvider;
  private final Provider<MainThreadBus> eventBusProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppSettings2> settingsProvider;
  private final Provider<TrackingDispatcher> navigatorProvider;
  private final Provider<BurgerTracker> passwordVaultProvider;
  /**
   * Kept as a plain provider here and turned into a Lazy only when a target is injected, so each
   * injected handler gets its own Lazy.
   */
  private final Provider<ShortcutPublisher> approvalProvider;
  
  public static MembersInjector<AppEventHandler> create(Provider<SyncFacade> backupManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppSettings2> settingsProvider, Provider<TrackingDispatcher> navigatorProvider, Provider<BurgerTracker> passwordVaultProvider, Provider<ShortcutPublisher> approvalProvider){
    return new AppEventHandlerMembersInjector(backupManagerProvider, eventBusProvider, contextProvider, settingsProvider, navigatorProvider, passwordVaultProvider, approvalProvider);}


  public AppEventHandlerMembersInjector(Provider<SyncFacade> backupManagerProvider, Provider<MainThreadBus> eventBusProvider, Provider<Context> contextProvider, Provider<AppSettings2> settingsProvider, Provider<TrackingDispatcher> navigatorProvider, Provider<BurgerTracker> passwordVaultProvider, Provider<ShortcutPublisher> approvalProvider)
  {
    // Java assert statements that run only when assertions are enabled; otherwise a null provider
    // is stored and fails with a NullPointerException during injection.
    assert backupManagerProvider != null;
    this.backupManagerProvider = backupManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert passwordVaultProvider != null;
    this.passwordVaultProvider = passwordVaultProvider;
    assert approvalProvider != null;
    this.approvalProvider = approvalProvider;
  }
  
  @Override
  public void injectMembers(AppEventHandler instance)
  {
    // A null target is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow declaration order; if one get throws, the earlier fields stay set and the
    // later ones keep their previous values.
    instance.backupManager = backupManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.settings = settingsProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.passwordVault = passwordVaultProvider.get();
    // The shortcut publisher is not fetched here. Its provider goes through DoubleCheckLazy.create, and
    // AppEventHandler calls a() on the result only on API 25 and above.
    instance.approvalProvider = DoubleCheckLazy.create(approvalProvider);
  }
}
