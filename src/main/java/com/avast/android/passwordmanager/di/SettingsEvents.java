/*
 * Builds the tracking event for a FAQ click on the 600-settings screen, a fresh anonymous
 * TrackedEvent per call.
 */
package com.avast.android.passwordmanager.di;

public class SettingsEvents {

    /**
     * Track settings FAQ
     */
    public static TrackedEvent faqClick() {

        return new TrackedEvent("600-settings", "faq-click") {
        };
    }
}
