/*
 * Implements FingerprintCipherProvider by forwarding each call to a lazily created
 * FingerprintHelper. Field injection runs in the constructor, so ComponentHolder must already be
 * initialized.
 */
package com.avast.android.passwordmanager.di;

import dagger.Lazy;

import android.annotation.TargetApi;

import javax.crypto.Cipher;

@TargetApi(23)
public class FingerprintCipherImpl implements FingerprintCipherProvider {

    /**
     * Filled by FingerprintCipherInjector; the helper is built on the first get() and reused
     * afterwards.
     */
    Lazy<FingerprintHelper> helper;

    public FingerprintCipherImpl() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public Cipher createCipher(int mode) {
        return helper.get().createCipher(mode);
    }

    @Override
    public boolean isFingerprintAvailable() {
        // Generates the keystore key; the result reports whether key creation succeeded.
        return helper.get().createKey();
    }

    @Override
    public boolean isCipherValid(Cipher cipher) {
        // Encrypts and registers a new passcode with the given cipher; true only if both steps
        // succeed.
        return helper.get().encryptPasscode(cipher);
    }

    @Override
    public String decryptPasscode(Cipher cipher) {
        return helper.get().decryptPasscode(cipher);
    }
}
