package com.avast.android.passwordmanager.di;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

/**
 * AES key of a {@link SecuredSharedPreferences}: the SHA-256 of the given secret text.
 */
public class PreferencesSecret {

    private final SecretKeySpec key;

    public PreferencesSecret(String secret) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes("UTF-8")), "AES");
    }

    public SecretKeySpec getKey() {
        return key;
    }
}
