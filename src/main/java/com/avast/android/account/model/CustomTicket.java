package com.avast.android.account.model;

/**
 * A custom ticket, a typed value returned to the app when an account is connected.
 */
public class CustomTicket {

    private final String type;

    private final String value;

    /**
     * Both values are stored as given, with no checks for null or empty.
     */
    public CustomTicket(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
