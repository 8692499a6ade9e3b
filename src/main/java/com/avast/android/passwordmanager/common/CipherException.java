package com.avast.android.passwordmanager.common;

/**
 * A body of the FFL protocol could not be encrypted or decrypted.
 */
public class CipherException extends Exception {
    public CipherException(Throwable cause) {
        super(cause);
    }
}
