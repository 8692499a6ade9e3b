package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.di.bii;
import com.avast.android.passwordmanager.di.bij;
import com.avast.android.passwordmanager.di.bit;

/**
 * Fills the seven dependency fields of AppEventHandler. Six are resolved with get() on each
 * injection; the shortcut publisher is handled differently.
 */
public final class AppEventHandlerMembersInjector implements bii<AppEventHandler>{
  private final bit<SyncFacade> backupManagerProvider;
  private final bit<MainThreadBus> eventBusProvider;
  private final bit<Context> contextProvider;
  private final bit<AppSettings2> settingsProvider;
  private final bit<TrackingDispatcher> navigatorProvider;
  private final bit<BurgerTracker> passwordVaultProvider;
  private final bit<ShortcutPublisher> approvalProvider;
  
  public static bii<AppEventHandler> create(bit<SyncFacade> backupManagerProvider, bit<MainThreadBus> eventBusProvider, bit<Context> contextProvider, bit<AppSettings2> settingsProvider, bit<TrackingDispatcher> navigatorProvider, bit<BurgerTracker> passwordVaultProvider, bit<ShortcutPublisher> approvalProvider){
    return new AppEventHandlerMembersInjector(backupManagerProvider, eventBusProvider, contextProvider, settingsProvider, navigatorProvider, passwordVaultProvider, approvalProvider);}


  /**
   * The asserts are checked only with assertions enabled. Otherwise a null provider fails later,
   * at injection.
   */
  public AppEventHandlerMembersInjector(bit<SyncFacade> backupManagerProvider, bit<MainThreadBus> eventBusProvider, bit<Context> contextProvider, bit<AppSettings2> settingsProvider, bit<TrackingDispatcher> navigatorProvider, bit<BurgerTracker> passwordVaultProvider, bit<ShortcutPublisher> approvalProvider)
  {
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
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.backupManager = backupManagerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.settings = settingsProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.passwordVault = passwordVaultProvider.get();
    // The shortcut publisher is not fetched here. Its provider goes through bij.a, and
    // AppEventHandler calls a() on the result only on API 25 and above.
    instance.approvalProvider = bij.a(approvalProvider);
  }
}
