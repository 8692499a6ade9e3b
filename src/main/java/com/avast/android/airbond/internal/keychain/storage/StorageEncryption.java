package com.avast.android.airbond.internal.keychain.storage;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Encrypts and decrypts bytes with a key.
 */
public interface StorageEncryption {

    /**
     * Encrypts the specified bytes.
     *
     * @param bytes Bytes to encrypt.
     * @return Encrypted bytes.
     */
    byte[] encrypt(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                                        IllegalBlockSizeException;

    /**
     * Decrypts the specified bytes.
     *
     * @param bytes Bytes to decrypt.
     * @return Decrypted bytes.
     */
    byte[] decrypt(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                                        IllegalBlockSizeException;
}
