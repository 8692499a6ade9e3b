/*
 * Helpers that rebuild keys from encoded byte arrays, return a key's encoded bytes, and combine
 * two byte arrays bytewise with a repeating key. Each key decoder returns null for an empty array
 * instead of trying to parse it.
 */
package com.avast.android.airbond.internal.crypto;

import kotlin.jvm.internal.Intrinsics;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeyExtensionsKt
{
    /**
     * Parses PKCS#8 bytes with the ECDH key factory; malformed bytes raise
     * InvalidKeySpecException, and a provider without ECDH raises NoSuchAlgorithmException.
     */
    public static final PrivateKey toPrivateKey(final byte[] receiver) throws NoSuchAlgorithmException,
            InvalidKeySpecException
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver.length == 0
                ? (PrivateKey)null
                : KeyFactory.getInstance("ECDH")
                .generatePrivate(new PKCS8EncodedKeySpec(receiver));
    }

    /**
     * Same as toPrivateKey, but parses X.509-encoded public key bytes.
     */
    public static final PublicKey toPublicKey(final byte[] receiver) throws NoSuchAlgorithmException,
            InvalidKeySpecException
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver.length == 0
                ? (PublicKey)null
                : KeyFactory.getInstance("ECDH")
                        .generatePublic(new X509EncodedKeySpec(receiver));
    }

    /**
     * Wraps the bytes directly with no length check, so any non-empty array yields a key.
     */
    public static final SecretKey toSecretKey(final byte[] receiver)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        return receiver.length == 0
                ? (SecretKey)null
                : (SecretKey) new SecretKeySpec(receiver, "AES/CBC/NoPadding");
    }

    /**
     * Returns the key's standard encoding; a key whose getEncoded returns null fails the not-null
     * check with an exception.
     */
    public static final byte[] toBytes(final Key receiver)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        final byte[] encoded = receiver.getEncoded();
        Intrinsics.checkExpressionValueIsNotNull((Object)encoded, "this.encoded");

        return encoded;
    }

    /**
     * The result has the receiver's length and the key repeats cyclically. Example: receiver
     * {1,2,3} with key {0x0F} gives {0x0E,0x0D,0x0C}. An empty key with a non-empty receiver
     * throws ArithmeticException from the modulo.
     */
    public static final byte[] xor(final byte[] receiver, final byte[] key)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");

        final byte[] result = new byte[receiver.length];
        for (int i = 0, keyIndex = 0; i < result.length; i++, keyIndex++)
        {
            result[i] = (byte)(receiver[i] ^ key[keyIndex % key.length]);
        }

        return result;
    }

    /**
     * Uses the same cyclic key as xor but with bitwise OR, so bits can only be set, never cleared.
     * Example: {0x10,0x01} with key {0x01} gives {0x11,0x01}.
     */
    public static final byte[] or(final byte[] receiver, final byte[] key)
    {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");

        final byte[] result = new byte[receiver.length];
        for (int i = 0, keyIndex = 0; i < result.length; i++, keyIndex++)
        {
            result[i] = (byte)(receiver[i] | key[keyIndex % key.length]);
        }

        return result;
    }
}
