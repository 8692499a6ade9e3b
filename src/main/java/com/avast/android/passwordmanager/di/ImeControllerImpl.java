/*
 * Implements Vault by forwarding each call to a helper passed to the constructor. IME calls go to
 * AutofillShield, accessibility calls to AccessibilityHelper and permission calls to
 * OverlayPermissionChecker. It keeps no state of its own beyond those references.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;

import com.avast.android.passwordmanager.core.utils.PackageUtils;

/**
 * Default implementation of {@link Vault}
 */
public class ImeControllerImpl implements Vault {

    private AutofillShield imeHelper;
    private AccessibilityHelper accessibilityHelper;
    private PackageUtils packageUtils;
    private OverlayPermissionChecker permissionHelper;

    public ImeControllerImpl(AutofillShield imeHelper, AccessibilityHelper accessibilityHelper,
                             PackageUtils packageUtils, OverlayPermissionChecker permissionHelper) {
        this.imeHelper = imeHelper;
        this.accessibilityHelper = accessibilityHelper;
        this.packageUtils = packageUtils;
        this.permissionHelper = permissionHelper;
    }

    @Override
    public void showImeEnabler(int origin) {
        imeHelper.showImeEnabler(origin);
    }

    @Override
    public boolean isImeEnabled() {
        return imeHelper.isImeEnabled();
    }

    @Override
    public boolean isAccessibilityEnabled() {
        return accessibilityHelper.isAccessibilityServiceEnabled();
    }

    /**
     * Stores nothing; the view goes straight to showAccessibilityPrompt.
     */
    @Override
    public void setCallback(AccessibilityListener.AccessibilityView accessibilityView) {
        accessibilityHelper.showAccessibilityPrompt(accessibilityView);
    }

    /**
     * Reports whether the accessibility settings are available, via isSettingsAvailable, not
     * whether the service is on; isAccessibilityEnabled answers that.
     */
    @Override
    public boolean isServiceEnabled() {
        return accessibilityHelper.isSettingsAvailable();
    }

    @Override
    public boolean isPermissionGranted() {
        return permissionHelper.hasPermission();
    }

    /**
     * Uses the static OverlayPermissionChecker.handleActivity, so the injected permissionHelper
     * plays no part here.
     */
    @Override
    public void handleActivity(Activity activity) {
        OverlayPermissionChecker.handleActivity(activity);
    }

}
