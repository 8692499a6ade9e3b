package com.avast.android.passwordmanager.di;

/**
 * The build's feature switches (AppModule.createCryptoHelper): which optional screens and
 * features this build offers. All of them are part of this build.
 */
public class AutofillHelper {

    public boolean isAutofillEnabled() {
        return true;
    }

    public boolean isAutofillSetupSupported() {
        return true;
    }

    public boolean areShortcutsEnabled() {
        return true;
    }

    public boolean isPasswordHighlightAvailable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }
}
