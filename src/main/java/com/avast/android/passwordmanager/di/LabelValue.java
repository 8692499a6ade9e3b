/*
 * Stores one string label set at construction; it has no getter.
 */
package com.avast.android.passwordmanager.di;

public class LabelValue {
    private String label;

    public LabelValue(String value) {
        this.label = value;
    }
}
