/*
 * Holds one string, set at construction and returned unchanged by getDescription.
 */
package com.avast.android.passwordmanager.di;

public class DescriptionValue {

    private String description;

    public DescriptionValue(String value) {
        this.description = value;
    }

    public String getDescription() {
        return description;
    }

}
