package com.avast.android.passwordmanager.di;

/**
 * What the overlay autofills: a domain, the target (package name) it was found in, and the page
 * url of a browser target or a preselected account.
 */
public class AutofillObject {

    private final String domain;
    private final String target;
    private String details;
    private boolean accountPreselected;

    public AutofillObject(String domain, String target, String details) {
        this.domain = domain;
        this.target = target;
        this.details = details;
    }

    public AutofillObject(String domain, String target, boolean accountPreselected) {
        this.domain = domain;
        this.target = target;
        this.accountPreselected = accountPreselected;
    }

    public String getDomain() {
        return domain;
    }

    public String getTarget() {
        return target;
    }

    public String getDetails() {
        return details;
    }

    public boolean isAccountPreselected() {
        return accountPreselected;
    }
}
