package com.avast.android.ffl2.util;

import android.util.Base64;

import com.google.protobuf.ByteString;

/**
 * Base64 text form of the byte fields kept in the FFL2 storage.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static String toBase64(ByteString bytes) {
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static ByteString fromBase64(String base64) {
        return ByteString.copyFrom(Base64.decode(base64, Base64.NO_WRAP));
    }
}
