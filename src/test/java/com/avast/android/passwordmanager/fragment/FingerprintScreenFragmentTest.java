/*
 * Runs fingerprint enrolment from the settings and then a fingerprint unlock of the locked vault
 * under Robolectric. KeyStoreProvider registers an "AndroidKeyStore" key store and an AES key
 * generator that share one static map keyed by alias, so the key made during enrolment is found
 * again at unlock. touchSensor keeps reporting a successful touch until some screen is listening
 * for it. The test checks the fingerprint setting after enrolment, the lock screen fragment shown,
 * and that a touch still unlocks the vault after a screen-off and screen-on cycle with the
 * activity paused, stopped, restarted and resumed.
 */
package com.avast.android.passwordmanager.fragment;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.GenerateFingerprintKeyActivity;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class FingerprintScreenFragmentTest {

    /** Test-only "AndroidKeyStore" (Robolectric has none): AES keys kept in memory by alias. */
    public static final class KeyStoreProvider extends Provider {
        /**
         * Static, so every Store and Generator instance the security framework creates shares the
         * same keys; entries stay for the life of the JVM and carry over between tests.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        /**
         * The security framework creates engines from these class names by reflection, so
         * KeyStore.getInstance("AndroidKeyStore") and an AES KeyGenerator from this provider
         * resolve to the nested classes, which are public with no-argument constructors for that
         * reason.
         */
        public KeyStoreProvider() {
            super("AndroidKeyStore", 1.0, "in-memory key store for tests");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            /**
             * Set only by the spec-based engineInit; after any other init the alias stays null,
             * and the key is stored under the null key, which HashMap allows.
             */
            private String alias;
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keysize, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Any spec other than KeyGenParameterSpec throws ClassCastException here.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                // 32 random bytes make a 256-bit AES key. It is stored under the alias and then
                // read back from the map, so the returned key is the same object Store later hands
                // out for that alias.
                byte[] key = new byte[32];
                new SecureRandom().nextBytes(key);
                KEYS.put(alias, new SecretKeySpec(key, "AES"));
                return (SecretKey) KEYS.get(alias);
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias yields null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * Only this overload stores anything; byte-array key entries and certificate entries
             * are dropped.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            /**
             * Aliases, size and lookups all read the live map, so they reflect keys made by
             * Generator as well.
             */
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            /**
             * Both do nothing because keys live only in KEYS; engineLoad must still return
             * normally, since a KeyStore has to be loaded before any other use.
             */
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }

    /** Touches the sensor once the screen listens for it. */
    private static void touchSensor(ShadowFingerprintManager sensor) throws InterruptedException {
        // authenticationSucceeds throws while no authentication request is active. Catching that
        // and returning false makes await retry until the screen has started listening.
        await(() -> {
            try {
                sensor.authenticationSucceeds();
                return true;
            } catch (RuntimeException notListening) {
                return false;
            }
        });
    }

    @Test
    public void enrolThenUnlockWithFingerprint() throws Exception {
        Security.addProvider(new KeyStoreProvider());
        Security.addProvider(new BouncyCastleProvider());  // AES/CBC/PKCS7Padding
        PasswordManagerApplication app = create("Master-pass1", false);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Reports sensor hardware and one enrolled fingerprint to the app.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        // Enrol from the settings' switch.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("settings_fragment"))
                .findPreference(settings.getString(R.string.key_fingerprint_enabled)).performClick();
        // The preference click started GenerateFingerprintKeyActivity; building it from that
        // recorded intent gives it the same extras.
        GenerateFingerprintKeyActivity enrol = Robolectric.buildActivity(GenerateFingerprintKeyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        touchSensor(sensor);
        // The enrolment screen finishes after the touch's callback, so await polls instead of
        // checking once.
        await(enrol::isFinishing);
        assertTrue(app.accountService.isFingerprintEnabled());

        // The locked vault opens on the fingerprint screen, which listens again after the screen
        // goes off and on; a touch unlocks it.
        assertTrue(app.credentialStore.lockSession());
        // Built after lockSession, so the vault screen opens locked.
        ActivityController<RecordsActivity> vault = Robolectric.buildActivity(RecordsActivity.class).setup();
        assertTrue(vault.get().getSupportFragmentManager().findFragmentByTag("LockScreen") instanceof FingerprintScreenFragment);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Stopping the activity between the two broadcasts and restarting it afterwards mirrors
        // the lifecycle around a screen-off. The fragment must listen again after that, or
        // touchSensor keeps failing.
        vault.pause().stop();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        vault.restart().resume();
        touchSensor(sensor);
        // The unlock completes after the touch callback, so await polls until the session reports
        // logged in.
        await(app.credentialStore::isLoggedIn);
    }
}
