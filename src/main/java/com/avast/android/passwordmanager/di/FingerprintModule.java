package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * Each method returns null instead of throwing. The key store factories turn that null into a
 * NullPointerException, so a failure shows as a log line followed by that exception.
 */
public class FingerprintModule {

    private final Context context;

    public FingerprintModule(Context context) {
        // Keeps the application context so the module does not hold on to an Activity. A null
        // context throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * Get the AndroidKeyStore KeyStore instance.
     *
     * @return The KeyStore instance or null if generating the instances was not successful
     */
    public KeyStore getKeyStore() {
        KeyStore keyStore = null;

        try {
            // The returned KeyStore is not loaded yet. load must be called on it before its
            // entries can be read.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            LogTags.mainLog.error("Failed to obtain KeyStore instance.");
        }

        return keyStore;
    }

    /**
     * Get the AES KeyGenerator instance of the AndroidKeyStore provider.
     *
     * @return The KeyGenerator instance or null if generating the instances was not successful
     */
    public KeyGenerator getKeyGenerator() {
        KeyGenerator keyGenerator = null;

        try {
            // Keys made by this generator live in the AndroidKeyStore provider. To be used with
            // getCipher's cipher, a key must allow CBC block mode and PKCS7 padding.
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            LogTags.mainLog.error("Failed to obtain KeyGenerator instance. " + e);
        }

        return keyGenerator;
    }

    /**
     * Get the AES/CBC/PKCS7Padding Cipher instance.
     *
     * @return The Cipher instance or null if generating the instances was not successful
     */
    public Cipher getCipher(KeyStore keyStore) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LogTags.mainLog.error("Failed to obtain Cipher instance. " + e);
        }

        return cipher;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public FingerprintManager getFingerprintManager() {
        return context.getSystemService(FingerprintManager.class);
    }
}
