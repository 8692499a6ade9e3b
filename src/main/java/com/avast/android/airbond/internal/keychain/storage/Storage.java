package com.avast.android.airbond.internal.keychain.storage;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Stores a blob of bytes under the specified identifier.
 */
public interface Storage {

    /**
     * Stores the specified bytes under the identifier.
     *
     * @param identifier Identifier used for storage.
     * @param bytes      Bytes to store.
     */
    void save(String identifier, byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException,
                                                      BadPaddingException, IllegalBlockSizeException;

    /**
     * Loads the bytes which were stored under the specified identifier.
     *
     * @param identifier Identifier used for storage.
     * @return The stored bytes or {@code null} if there were no bytes stored under the identifier.
     */
    byte[] load(String identifier) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
                                          IllegalBlockSizeException;

    /**
     * Clears the storage of all the entries.
     */
    void clear();

    /**
     * Returns {@code true} if there are some bytes stored for the specified identifier.
     */
    boolean contains(String identifier);
}
