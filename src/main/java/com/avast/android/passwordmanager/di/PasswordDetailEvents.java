package com.avast.android.passwordmanager.di;

/**
 * Most events here use screen "400-password-detail"; locked and iconGenerator are the exceptions.
 */
public class PasswordDetailEvents {

    /**
     * Tracked under the password list screen "300-passwords", not the detail screen.
     */
    public static TrackedEvent locked() {
        //Action: locked; Label: empty; Screen: 300-passwords
        return new TrackedEvent("300-passwords", "locked") {
        };
    }

    /**
     * Track deleting current account in password detail
     */
    public static TrackedEvent deletePassword() {
        //Action: delete; Label: password; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "delete", "password") {
        };
    }

    /**
     * Track clicking username in passwords detail
     */
    public static TrackedEvent copyUsername() {
        //Action: copy; Label: username; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "copy", "username") {
        };
    }

    /**
     * Track clicking password in passwords detail
     */
    public static TrackedEvent copyPassword() {
        //Action: copy; Label: password; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "copy", "password") {
        };
    }

    /**
     * Track opening account in browser in account detail
     */
    public static TrackedEvent openInBrowser() {
        //Action: open-in-browser; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "open-in-browser") {
        };
    }

    /**
     * Track changing title of current account in account detail
     */
    public static TrackedEvent changeTitle() {
        //Action: change; Label: title; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "change", "title") {
        };
    }

    /**
     * Track changing icon in password detail (uses the same event as notes detail)
     */
    public static TrackedEvent iconGenerator() {
        // Deliberately reuses the notes screen category, so these icon changes are counted
        // together with those from notes.
        return new TrackedEvent("510-notes", "icon-generator") {
        };
    }


    /**
     * No label is passed, so only the action identifies this event.
     */
    public static TrackedEvent useNativeIcon() {
        //Action: use-native-icon; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "use-native-icon") {
        };
    }

    /**
     * The icon id goes into the event as an extra value after the label.
     */
    public static TrackedEvent changeIcon(long iconId) {
        //Action: change; Label: icon; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "change", "icon", iconId) {
        };
    }

    public static TrackedEvent changeRecord() {
        //Action: change; Label: record; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "change", "record") {
        };
    }

    /**
     * As with changeIcon, the color id is an extra value after the label.
     */
    public static TrackedEvent changeColor(long colorId) {
        //Action: change; Label: color; Screen: 400-password-detail
        return new TrackedEvent("400-password-detail", "change", "color", colorId) {
        };
    }

}
