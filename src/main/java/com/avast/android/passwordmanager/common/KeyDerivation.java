package com.avast.android.passwordmanager.common;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Per-request keys of the FFL protocol. A fresh 32-byte key encrypts one body; it travels as the
 * ETEK, encrypted ({@link CryptoVersion#getCipher()}) under HMAC-SHA256(client key, request time
 * as 8 bytes big-endian + version as 4 bytes big-endian).
 */
public final class KeyDerivation {

    private KeyDerivation() {
    }

    public static byte[] generateKey() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }

    public static byte[] encryptKey(byte[] key, byte[] clientKey, long time, int version)
            throws CryptoException, NoSuchAlgorithmException, InvalidKeyException {
        try {
            return CryptoVersion.V2.getCipher().encrypt(key, keyEncryptionKey(clientKey, time, version));
        } catch (CipherException e) {
            throw new CryptoException(e);
        }
    }

    public static byte[] decryptKey(byte[] etek, byte[] clientKey, long time, int version)
            throws CryptoException, NoSuchAlgorithmException, InvalidKeyException {
        try {
            return CryptoVersion.V2.getCipher().decrypt(etek, keyEncryptionKey(clientKey, time, version));
        } catch (CipherException e) {
            throw new CryptoException(e);
        }
    }

    private static byte[] keyEncryptionKey(byte[] clientKey, long time, int version)
            throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(clientKey, "HmacSHA256"));
        return mac.doFinal(ByteBuffer.allocate(12).putLong(time).putInt(version).array());
    }
}
