package com.avast.android.passwordmanager.common;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Versions of the FFL body encryption; the code goes into the key derivation.
 * V2: AES-GCM (128-bit tag) under the given key, a random 12-byte IV before the cipher text.
 */
public enum CryptoVersion {
    V2(2);

    private final int code;
    private final BodyCipher cipher = new BodyCipher();

    CryptoVersion(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public BodyCipher getCipher() {
        return cipher;
    }

    public static final class BodyCipher {
        private static final int IV_LENGTH = 12;

        public byte[] encrypt(byte[] plain, byte[] key) throws CipherException {
            try {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                byte[] ct = c.doFinal(plain);
                byte[] out = new byte[IV_LENGTH + ct.length];
                System.arraycopy(iv, 0, out, 0, IV_LENGTH);
                System.arraycopy(ct, 0, out, IV_LENGTH, ct.length);
                return out;
            } catch (GeneralSecurityException e) {
                throw new CipherException(e);
            }
        }

        public byte[] decrypt(byte[] encrypted, byte[] key) throws CipherException {
            if (encrypted.length == 0) {
                return encrypted;
            }
            try {
                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, encrypted, 0, IV_LENGTH));
                return c.doFinal(encrypted, IV_LENGTH, encrypted.length - IV_LENGTH);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new CipherException(e);
            }
        }
    }
}
