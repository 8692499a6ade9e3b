/*
 * Contract for API 23 fingerprint cipher work: building a cipher, creating the key, and encrypting
 * or decrypting the stored passcode.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;

import javax.crypto.Cipher;

@TargetApi(23)
public interface FingerprintCipherProvider {
    Cipher createCipher(int mode);

    boolean isFingerprintAvailable();

    boolean isCipherValid(Cipher cipher);

    String decryptPasscode(Cipher cipher);
}
