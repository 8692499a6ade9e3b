package com.avast.android.passwordmanager.di;

public class StatusEvent {
    private final String message;

    public StatusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
