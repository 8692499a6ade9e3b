package com.avast.android.passwordmanager.di;

/**
 * All feedback events use category "feedback" and pass a null label, so only the action tells the
 * dialog buttons apart.
 */
public class FeedbackEvents {

    /**
     * Track selecting "Later" in a feedback dialog
     */
    public static TrackedEvent selectedLater() {
        return new TrackedEvent("feedback", "selected-later", null) {
        };
    }

    /**
     * Track selecting "Cancel" in a feedback dialog
     */
    public static TrackedEvent selectedCancel() {
        return new TrackedEvent("feedback", "selected-cancel", null) {
        };
    }

    /**
     * Track selecting "Send" in a feedback dialog
     */
    public static TrackedEvent selectedSend() {
        return new TrackedEvent("feedback", "selected-send", null) {
        };
    }

    /**
     * Track selecting "Go-to-store" in a feedback dialog
     */
    public static TrackedEvent selectedGoToStore() {
        return new TrackedEvent("feedback", "selected-go-to-store", null) {
        };
    }

}
