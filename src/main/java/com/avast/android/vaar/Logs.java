package com.avast.android.vaar;

import com.avast.android.passwordmanager.di.CoreLogger;

/**
 * Log of the VAAR envelope client.
 */
public final class Logs {
    public static final CoreLogger LOG = new CoreLogger("vaar");

    private Logs() {
    }
}
