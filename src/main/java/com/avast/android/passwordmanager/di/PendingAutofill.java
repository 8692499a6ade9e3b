package com.avast.android.passwordmanager.di;

/**
 * Holds a package name and a record id
 */
public class PendingAutofill {
    private String packageName;
    private long recordId;

    public PendingAutofill() {
        // Uses an empty package name rather than null, and recordId stays 0.
        packageName = "";
    }

    public PendingAutofill(String packageName, long recordId) {
        this.packageName = packageName;
        this.recordId = recordId;
    }

}
