package com.avast.android.passwordmanager.di;

/**
 * Enumeration for different types of browser the user can use
 */
public enum  BrowserType {
    /**
     * Reordering constants changes their ordinals for any code that stores or compares them.
     */
    UNKNOWN,
    GOOGLE_CHROME,
    SAMSUNG,
    HTC,
    OPERA,
    ASUS
}
