/*
 * Dagger MembersInjector that sets OverlayPauseDelegate's overlayManager from a provider, calling
 * get at each injection. The assert checks the provider only when assertions are enabled, and a
 * null instance throws NullPointerException.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OverlayPauseDelegateMembersInjector implements MembersInjector<OverlayPauseDelegate> {
  private final Provider<AccessibilityOverlay> overlayManagerProvider;

  public OverlayPauseDelegateMembersInjector(Provider<AccessibilityOverlay> overlayManagerProvider) {  
    assert overlayManagerProvider != null;
    this.overlayManagerProvider = overlayManagerProvider;
  }

  @Override
  public void injectMembers(OverlayPauseDelegate instance) {
    injectOverlayPauseDelegate(instance);
  }

  public void injectOverlayPauseDelegate(OverlayPauseDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The delegate's constructor calls this, so overlayManager is set before pause or resume can
    // run.
    instance.overlayManager = overlayManagerProvider.get();
  }

  public static MembersInjector<OverlayPauseDelegate> create(Provider<AccessibilityOverlay> overlayManagerProvider) {  
    return new OverlayPauseDelegateMembersInjector(overlayManagerProvider);
  }
}
