/*
 * Holds a string value and a long timestamp, both final and set by the constructor. toString
 * prints them as "CredentialsHistory [value,timestamp]", value included.
 */
package com.avast.android.passwordmanager.di;

public class CredentialsHistory {
    private final String value;
    private final long timestamp;

    public CredentialsHistory(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "CredentialsHistory [" + value + "," + timestamp + "]";
    }
}
