package com.avast.android.passwordmanager.di;

/**
 * Logger of the partner ID component.
 */
public class PartnerLog {
    /**
     * One shared logger for every class in this package.
     */
    public static final CoreLogger log = new CoreLogger("acme-partner");
}
