/*
 * Holds one string set at construction and returned by getText.
 */
package com.avast.android.passwordmanager.di;

public class TextValue {
    private String text;

    public TextValue(String value) {
        this.text = value;
    }

    public String getText() {
        return text;
    }

}
