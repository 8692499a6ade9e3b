/*
 * Holds one DomainEntry, passed to the constructor and returned by getValue.
 */
package com.avast.android.passwordmanager.di;

public class ResultHolder {

    private DomainEntry value;

    public ResultHolder(DomainEntry entry) {
        value = entry;
    }

    public DomainEntry getValue() {
        return value;
    }
}
