package com.avast.android.passwordmanager.di;

import android.app.Activity;

/**
 * This is a "controlled IME" access point for other components.
 * Other components can query if IME is enabled or perform different actions
 * on IME in different contexts in app.
 */
public interface Vault {

    /**
     * Opens the screen for enabling the custom IME
     */
    void showImeEnabler(int origin);

    /**
     * True when IME is enabled, false otherwise
     */
    boolean isImeEnabled();

    /**
     * Passes the activity to the permission checker
     */
    void handleActivity(Activity activity);

    /**
     * @return true if the permission is granted, false otherwise
     */
    boolean isPermissionGranted();

    /**
     *
     * @return true if Accessibility Service is enabled
     */
    boolean isAccessibilityEnabled();

    /**
     * Passes the accessibility view to the accessibility helper
     *
     * @param accessibilityView view handed to the accessibility helper
     */
    void setCallback(AccessibilityListener.AccessibilityView accessibilityView);

    /**
     * @return true if the accessibility helper reports the settings as available
     */
    boolean isServiceEnabled();
}
