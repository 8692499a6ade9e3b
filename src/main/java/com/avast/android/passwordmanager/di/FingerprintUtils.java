package com.avast.android.passwordmanager.di;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Fingerprint of the device info: its SHA-1 in hex.
 */
public final class FingerprintUtils {

    private FingerprintUtils() {
    }

    public static String fingerprint(byte[] data) {
        return DigestUtils.sha1Hex(data);
    }
}
