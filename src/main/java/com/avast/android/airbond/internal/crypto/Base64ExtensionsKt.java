/*
 * Converts byte arrays to and from Base64 text with Android's Base64 and the NO_WRAP flag, so
 * encoded output contains no line breaks.
 */
package com.avast.android.airbond.internal.crypto;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64ExtensionsKt
{
    public static final String toBase64(final byte[] receiver)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        final String base64 = Base64.encodeToString(receiver, 2);
        Intrinsics.checkExpressionValueIsNotNull((Object)base64, "Base64.encodeToString(this, Base64.NO_WRAP)");

        return base64;
    }

    public static final byte[] bytesFromBase64(final String receiver)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // An empty string returns an empty array without calling the decoder.
        return receiver.length() == 0 ? new byte[0] : Base64.decode(receiver, 2);
    }
}
