/*
 * Pairs a name with a domain, both fixed at construction and read through getters.
 */
package com.avast.android.passwordmanager.di;

public class CredentialsChangedEvent {
    private final String name;
    private final String domain;

    public CredentialsChangedEvent(String name, String domain) {
        this.name = name;
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public String getDomain() {
        return domain;
    }
}
