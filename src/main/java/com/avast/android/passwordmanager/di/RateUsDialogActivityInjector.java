/*
 * Fills the injected fields of a RateUsDialogActivity. injectMembers checks for a null activity,
 * runs the LockableActivity base injector so supertype fields are set first, then assigns five
 * fields from five providers with one get() call each. The constructor only stores and asserts the
 * providers, and create forwards its arguments unchanged.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.avast.android.passwordmanager.activity.RateUsDialogActivity;

public final class RateUsDialogActivityInjector
implements MembersInjector<RateUsDialogActivity> {
  private final MembersInjector<LockableActivity> baseInjector;

  private final Provider<BurgerTracker> navigatorProvider;

  private final Provider<MarketIntentHelper> settingsProvider;

  private final Provider<LockHelper> syncProvider;

  private final Provider<MainThreadBus> sessionProvider;

  private final Provider<AppSettings2> themeProvider;

  public RateUsDialogActivityInjector(
      MembersInjector<LockableActivity> baseInjector,
      Provider<BurgerTracker> navigatorProvider,
      Provider<MarketIntentHelper> settingsProvider,
      Provider<LockHelper> syncProvider,
      Provider<MainThreadBus> sessionProvider,
      Provider<AppSettings2> themeProvider) {
    // Asserts are checked only with assertions enabled; a null that gets past them fails later, at
    // the first get() call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert syncProvider != null;
    this.syncProvider = syncProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
  }

  @Override
  public void injectMembers(RateUsDialogActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Mapping by type: feedbackService takes BurgerTracker, storeLauncher MarketIntentHelper,
    // emailHasher LockHelper, activityTracker MainThreadBus and rateUsSettings AppSettings2.
    instance.feedbackService = navigatorProvider.get();
    instance.storeLauncher = settingsProvider.get();
    instance.emailHasher = syncProvider.get();
    instance.activityTracker = sessionProvider.get();
    instance.rateUsSettings = themeProvider.get();
  }

  public static MembersInjector<RateUsDialogActivity> create(
      MembersInjector<LockableActivity> baseInjector,
      Provider<BurgerTracker> navigatorProvider,
      Provider<MarketIntentHelper> settingsProvider,
      Provider<LockHelper> syncProvider,
      Provider<MainThreadBus> sessionProvider,
      Provider<AppSettings2> themeProvider) {  
      return new RateUsDialogActivityInjector(baseInjector, navigatorProvider, settingsProvider, syncProvider, sessionProvider, themeProvider);
  }
}
