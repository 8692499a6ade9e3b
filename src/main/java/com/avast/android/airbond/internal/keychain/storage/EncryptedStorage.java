/*
 * Wraps another Storage so values are encrypted on the way in and decrypted on the way out, while
 * identifiers reach the inner storage unchanged. save encrypts and then delegates, load delegates
 * and then decrypts, and clear and contains pass straight through.
 */
package com.avast.android.airbond.internal.keychain.storage;

import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Storage which encrypts the value.
 */
public final class EncryptedStorage implements Storage {

    private final Storage storage;

    private final StorageEncryption encryption;

    public EncryptedStorage(Storage storage, StorageEncryption encryption) {
        Intrinsics.checkParameterIsNotNull(storage, "storage");
        Intrinsics.checkParameterIsNotNull(encryption, "encryption");

        this.storage = storage;
        this.encryption = encryption;
    }

    @Override
    public void save(String identifier, byte[] bytes)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        Intrinsics.checkParameterIsNotNull(identifier, "id");
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");

        // Encryption runs before anything is written, so an encryption exception leaves the inner
        // storage untouched.
        byte[] encryptedBytes = encryption.encrypt(bytes);
        storage.save(identifier, encryptedBytes);
    }

    @Override
    public byte[] load(String identifier)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        Intrinsics.checkParameterIsNotNull(identifier, "id");

        byte[] bytes = storage.load(identifier);
        // A missing entry yields null without calling decrypt; any stored array, even an empty
        // one, is passed to decrypt.
        return bytes != null ? encryption.decrypt(bytes) : null;
    }

    @Override
    public void clear() {
        storage.clear();
    }

    @Override
    public boolean contains(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "id");

        // Only the inner storage is asked; no decryption is attempted.
        return storage.contains(identifier);
    }
}
