package com.avast.android.ffl2.util;

import com.avast.android.passwordmanager.di.CoreLogger;

/**
 * Log holder of the FFL2 library.
 */
public final class LH {
    public static final CoreLogger ffl2 = new CoreLogger("ffl2");

    private LH() {
    }
}
