/*
 * Response model for a translation call; its fields have no setters, and only text and
 * translationText have getters.
 */
package com.avast.android.passwordmanager.tracking.translate.model;

public class Translation {

    String from;

    String text;

    String translationText;

    public String getTranslationText() {
        return translationText;
    }

    public String getText() {
        return text;
    }
}
