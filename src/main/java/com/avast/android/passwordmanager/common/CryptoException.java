package com.avast.android.passwordmanager.common;

/**
 * A key of the FFL protocol could not be derived, wrapped or unwrapped.
 */
public class CryptoException extends Exception {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
