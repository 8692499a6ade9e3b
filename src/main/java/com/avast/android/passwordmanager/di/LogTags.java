/*
 * Shared static CoreLogger instances, one per area. All their tags start with "PmCore", so log
 * output can be filtered by area.
 */
package com.avast.android.passwordmanager.di;

public class LogTags {
    public static final CoreLogger mainLog = new CoreLogger("PmCore");
    public static final CoreLogger autofillLog = new CoreLogger("PmCore-autofill");
    public static final CoreLogger pamcoreLog = new CoreLogger("PmCore-pamcore");
    public static final CoreLogger fingerprintLog = new CoreLogger("PmCore-fingerprint");
    public static final CoreLogger busLog = new CoreLogger("PmCore-bus");
}
