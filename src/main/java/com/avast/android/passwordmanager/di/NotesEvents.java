package com.avast.android.passwordmanager.di;

/**
 * The locked event uses screen "500-notes", while the note detail events use "510-notes".
 */
public class NotesEvents {

    /**
     * Track locked event in notes
     */
    public static TrackedEvent locked() {
        return new TrackedEvent("500-notes", "locked") {
        };
    }

    /**
     * Track deleting note in notes detail
     */
    public static TrackedEvent deleteNote() {
        return new TrackedEvent("510-notes", "delete", "note") {
        };
    }

    /**
     * Track editing header of note in notes detail
     */
    public static TrackedEvent editHeader() {
        return new TrackedEvent("510-notes", "edit", "header") {
        };
    }

    /**
     * Track editing body of note in notes detail
     */
    public static TrackedEvent editBody() {
        return new TrackedEvent("510-notes", "edit", "body") {
        };
    }

    /**
     * Track changing icon in notes detail
     */
    public static TrackedEvent iconGenerator() {
        // PasswordDetailEvents.iconGenerator emits this same category and action, so changing it
        // here does not change that one.
        return new TrackedEvent("510-notes", "icon-generator") {
        };
    }


}
