/*
 * Fills the injectable fields of an AutofillAccessibilityService after the platform has
 * constructed it. injectMembers first runs the injector for the AccessibilityService supertype. It
 * then assigns six fields straight from their providers and wraps the six filler providers in
 * DoubleCheckLazy, so each filler is created only on first use and then reused by that service
 * instance. The provider field names differ from the fields they feed; follow injectMembers to see
 * which provider fills which field.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;

import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;

public final class AutofillAccessibilityServiceMembersInjector implements MembersInjector<AutofillAccessibilityService> {
  /**
   * Injector for the AccessibilityService supertype. It is applied before any of the service's own
   * fields.
   */
  private final MembersInjector<AccessibilityService> serviceInjector;
  private final Provider<Context> contextProvider;
  private final Provider<AccessibilityOverlay> helperProvider;
  private final Provider<AutofillShield> shieldProvider;
  private final Provider<MainThreadEventBus> shareManagerProvider;
  private final Provider<AppPreferences> securityManagerProvider;
  private final Provider<VaultSession> preferencesProvider;
  /**
   * The six providers from here down reach the service only through DoubleCheckLazy wrappers,
   * never by a direct get() during injection.
   */
  private final Provider<ButtonAutofillHandler> gestureProvider;
  private final Provider<NullAutofillHandler> keyboardProvider;
  private final Provider<HtcAutofillHandler> windowProvider;
  private final Provider<SamsungAutofillHandler> nodeProvider;
  private final Provider<AsusAutofillDetector> textProvider;
  private final Provider<BrowserAutofillHandler> eventProvider;

  public AutofillAccessibilityServiceMembersInjector(
      MembersInjector<AccessibilityService> serviceInjector,
      Provider<Context> contextProvider,
      Provider<AccessibilityOverlay> helperProvider,
      Provider<AutofillShield> shieldProvider,
      Provider<MainThreadEventBus> shareManagerProvider,
      Provider<AppPreferences> securityManagerProvider,
      Provider<VaultSession> preferencesProvider,
      Provider<ButtonAutofillHandler> gestureProvider,
      Provider<NullAutofillHandler> keyboardProvider,
      Provider<HtcAutofillHandler> windowProvider,
      Provider<SamsungAutofillHandler> nodeProvider,
      Provider<AsusAutofillDetector> textProvider,
      Provider<BrowserAutofillHandler> eventProvider) {
    // Assertions only: with them disabled, a null provider is stored and fails at injection time
    // instead.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert shieldProvider != null;
    this.shieldProvider = shieldProvider;
    assert shareManagerProvider != null;
    this.shareManagerProvider = shareManagerProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert gestureProvider != null;
    this.gestureProvider = gestureProvider;
    assert keyboardProvider != null;
    this.keyboardProvider = keyboardProvider;
    assert windowProvider != null;
    this.windowProvider = windowProvider;
    assert nodeProvider != null;
    this.nodeProvider = nodeProvider;
    assert textProvider != null;
    this.textProvider = textProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
  }

  @Override
  public void injectMembers(AutofillAccessibilityService instance) {
    // Fails fast instead of leaving a partly injected service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members come first, so the subclass assignments below happen after them.
    serviceInjector.injectMembers(instance);
    // These six get() calls resolve now, so their objects are built, or fetched from their scope,
    // during injection. If any provider throws, the fields after it stay unset.
    instance.context = contextProvider.get();
    instance.overlayController = helperProvider.get();
    instance.overlayManager = shieldProvider.get();
    instance.autofillRegistry = shareManagerProvider.get();
    instance.autofillSettings = securityManagerProvider.get();
    instance.autofillConfig = preferencesProvider.get();
    // DoubleCheckLazy defers the provider call until the first Lazy.get() and caches the result
    // with double-checked locking, so each filler is built at most once per service instance, even
    // across threads. For example, chromeFiller yields a ButtonAutofillHandler taken from
    // gestureProvider.
    instance.chromeFiller = DoubleCheckLazy.create(gestureProvider);
    instance.defaultFiller = DoubleCheckLazy.create(keyboardProvider);
    instance.htcFiller = DoubleCheckLazy.create(windowProvider);
    instance.samsungFiller = DoubleCheckLazy.create(nodeProvider);
    instance.asusFiller = DoubleCheckLazy.create(textProvider);
    instance.stockBrowserFiller = DoubleCheckLazy.create(eventProvider);
  }

  /**
   * Static equivalent of the constructor. Arguments are positional and match the constructor's
   * parameter order.
   */
  public static MembersInjector<AutofillAccessibilityService> create(
      MembersInjector<AccessibilityService> serviceInjector,
      Provider<Context> contextProvider,
      Provider<AccessibilityOverlay> helperProvider,
      Provider<AutofillShield> shieldProvider,
      Provider<MainThreadEventBus> shareManagerProvider,
      Provider<AppPreferences> securityManagerProvider,
      Provider<VaultSession> preferencesProvider,
      Provider<ButtonAutofillHandler> gestureProvider,
      Provider<NullAutofillHandler> keyboardProvider,
      Provider<HtcAutofillHandler> windowProvider,
      Provider<SamsungAutofillHandler> nodeProvider,
      Provider<AsusAutofillDetector> textProvider,
      Provider<BrowserAutofillHandler> eventProvider) {
    return new AutofillAccessibilityServiceMembersInjector(
        serviceInjector,
        contextProvider,
        helperProvider,
        shieldProvider,
        shareManagerProvider,
        securityManagerProvider,
        preferencesProvider,
        gestureProvider,
        keyboardProvider,
        windowProvider,
        nodeProvider,
        textProvider,
        eventProvider);
  }
}
