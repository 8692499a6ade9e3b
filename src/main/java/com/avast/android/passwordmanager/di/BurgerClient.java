/*
 * Process-wide singleton that builds this device's identity block for telemetry from the build
 * fields and the default locale.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.Build;

import com.avast.android.passwordmanager.di.BurgerProtos.IdentityInfo;
import com.google.protobuf.ByteString;

import java.util.Locale;

/**
 * The telemetry client's view of this device: the identity sent with each event.
 */
public final class BurgerClient {

    private static BurgerClient instance;

    private BurgerClient() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BurgerClient getInstance(Context context) {
        if (instance == null) {
            instance = new BurgerClient();
        }
        return instance;
    }

    public IdentityInfo getIdentityInfo() {
        // Recomputed on every call. For example, maker M, model X1, SDK 23 and locale en_US give
        // "M/X1/23/en_US", stored as UTF-8 bytes.
        String device = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT + "/" + Locale.getDefault();
        return IdentityInfo.newBuilder().setDeviceInfo(ByteString.copyFromUtf8(device)).build();
    }
}
