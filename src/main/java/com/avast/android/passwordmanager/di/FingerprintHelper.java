/*
 * Ties fingerprint login to the Android keystore. createKey generates an authentication-bound key
 * under a fixed alias. createCipher initializes the shared cipher field with that key. For
 * encryption it saves the cipher's IV to preferences, and decryption reads that IV back, so an
 * encrypt setup must happen before any decrypt. encryptPasscode creates a new random vault
 * passcode, encrypts it, registers it with VaultSession and stores the Base64 ciphertext.
 * decryptPasscode reverses that using the stored ciphertext. All fields are set from outside the
 * class before use.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {
    /**
     * Receives the new passcode through addFingerprintLogin; the encrypted copy is stored only if
     * that call returns true.
     */
    VaultSession passcodeCrypto;

    Context context;

    KeyStore keyStore;

    /**
     * A single shared Cipher; createCipher reconfigures and returns this same object on each call.
     */
    Cipher cipher;

    KeyGenerator keyGenerator;

    AppPreferences preferences;

    PamPasswordGenerator passcodeGenerator;

    @TargetApi(23)
    public Cipher createCipher(int mode) {
        try {
            // Loads the keystore before any key lookup; a null parameter means no input stream or
            // password.
            keyStore.load(null);
            IvParameterSpec spec;

            switch (mode) {
                case Cipher.ENCRYPT_MODE:
                    // The cipher creates its own IV here. That IV is stored so a later
                    // DECRYPT_MODE call can rebuild the same parameters.
                    cipher.init(mode, keyStore.getKey("pam_keystore_alias", null));
                    spec = cipher.getParameters().getParameterSpec(IvParameterSpec.class);
                    preferences.setFingerprintInitializationVector(spec.getIV());
                    break;
                case Cipher.DECRYPT_MODE:
                    // Depends on the IV saved by an earlier ENCRYPT_MODE call.
                    spec = new IvParameterSpec(preferences.getFingerprintInitializationVector());
                    cipher.init(mode, keyStore.getKey("pam_keystore_alias", null), spec);
                    break;
                default:
                    // Any mode other than encrypt or decrypt yields null.
                    return null;
            }
            return cipher;
        } catch (KeyPermanentlyInvalidatedException exception) {
            // Raised when the key can no longer be used, for example once the authentication it is
            // bound to changes; the caller gets null.
            LogTags.mainLog.debug(exception, "Fingerprint key invalidated ");
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | InvalidParameterSpecException e) {
            LogTags.mainLog.error(e, "Failed to init cipher");
        }
        return null;
    }

    @TargetApi(23)
    public boolean createKey() {
        try {
            keyStore.load(null);

            KeyGenParameterSpec.Builder keyBuilder =
                    new KeyGenParameterSpec.Builder("pam_keystore_alias",
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setUserAuthenticationRequired(true);
            keyGenerator.init(keyBuilder.build());
            // The key is stored under the same alias that createCipher later looks up.
            keyGenerator.generateKey();
            return true;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            LogTags.mainLog.error(e, "Creating symmetric key for fingerprint authentication failed");
            return false;
        }
    }

    @TargetApi(23)
    public boolean encryptPasscode(Cipher cipher) {
        try {
            // A fresh passcode is generated for each call, with 256 as the length argument and all
            // four flags true.
            String vaultPasscode = passcodeGenerator.generatePassword(256, true, true, true, true);
            // The passcode bytes come from the platform default charset, and the ciphertext is
            // Base64-encoded for storage in preferences.
            String encrypted = Base64.encodeToString(cipher.doFinal(vaultPasscode.getBytes()), Base64.DEFAULT);
            // The ciphertext is saved only after VaultSession accepts the passcode, so a failed
            // registration leaves the previously stored value unchanged.
            if (passcodeCrypto.addFingerprintLogin(vaultPasscode)) {
                preferences.setEncryptedFingerprintPasscode(encrypted);
                return true;
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            LogTags.mainLog.error(e, "Unable to encrypt passcode for fingerprint.");
        }
        return false;
    }

    @TargetApi(23)
    public String decryptPasscode(Cipher cipher) {
        try {
            // Reverses encryptPasscode: Base64-decodes the stored ciphertext, then decrypts it
            // with a cipher built in DECRYPT_MODE.
            byte[] fixedEncrypedPasscode = cipher.doFinal(Base64.decode(preferences.getEncryptedFingerprintPasscode(), Base64.DEFAULT));
            String decryptedPasscode = new String(fixedEncrypedPasscode, 0, fixedEncrypedPasscode.length, "UTF-8");
            return decryptedPasscode;
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            LogTags.mainLog.error(e, "Failed to decrypt fingerprint passcode.");
        } catch (UnsupportedEncodingException e) {
            LogTags.mainLog.error(e, "Failed to decrypt fingerprint passcode.");
        }
        // Any failure returns an empty string rather than null.
        return "";
    }
}
