/*
 * Immutable holder for one progress message string, set once in the constructor.
 */
package com.avast.android.passwordmanager.di;

public class ProgressArgs {
    private final String message;

    public ProgressArgs(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
