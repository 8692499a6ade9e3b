/*
 * Runs AirBond pairing and remote-login confirmation end to end under Robolectric, against a local
 * AirBondServer and one FflServer shared by the whole class. Before each test, the
 * "AndroidKeyStore" provider is replaced by the in-memory TestKeyStore, AirBond's static instance
 * is cleared, Ffl2 is pointed at the FflServer, and an AirBondServer is started on the port from
 * the app's airbond_server_url. Pairing hands the scanned activation code back to
 * AirBondPairingActivity. Each transaction arrives as a push and posts a notification.
 * AirBondTransactionActivity opens from that notification, and the test answers by running
 * AirBondTransactionService by hand. The await helper polls a condition while idling the main
 * looper.
 */
package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.security.KeyPairGeneratorSpec;
import android.widget.TextView;

import com.avast.android.airbond.AirBond;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.airbond.AirBondTransactionService;
import com.avast.android.passwordmanager.di.RegistrationPreferences;
import com.avast.android.standin.AirBondServer;
import com.avast.android.standin.CloudMessagingStandIn;
import com.avast.android.standin.FflServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Jobs 30-31: pairing with a computer by QR code, then confirming its remote logins, against the AirBond stand-in. */
@RunWith(RobolectricTestRunner.class)
// okhttp 3.2 (Ffl2's client) reads the trust manager only from the JDK's TLS, not Robolectric's Conscrypt
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AirBondTest {

    /** One FFL auth server for all the tests: the app's FFL client keeps its client id for the process. */
    private static FflServer ffl;
    /**
     * Set anew in each startServer from RuntimeEnvironment, so every test works on its own
     * Application.
     */
    private Application app;
    /**
     * Created in startServer and stopped in stopServer, so each test talks to a fresh server.
     */
    private AirBondServer server;

    @BeforeClass
    public static void startFfl() throws Exception {
        // The URL this server ends up on is read back with getUrl when Ffl2 and the AirBondServer
        // are configured.
        ffl = new FflServer(0);
    }

    @AfterClass
    public static void stopFfl() {
        // Runs once after every test in the class has finished, matching the single start in
        // startFfl.
        ffl.stop();
    }

    @Before
    public void startServer() throws Exception {
        // Security.addProvider refuses a provider whose name is already installed and returns -1.
        // Removing first is what lets the new TestKeyStore take effect in each test.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStore());
        // AirBond is a process-wide singleton bound to the first Application; every test has its own.
        Field instance = AirBond.class.getDeclaredField("sharedInstance");
        instance.setAccessible(true);
        // The null target works because the field is static.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Points the app's FFL client at the shared FflServer, with accounts allowed.
        Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                .setAuthServerUrl(ffl.getUrl()).setIsAccountAllowed(true).build());
        // The port comes from the app's own configured AirBond URL, so requests the app sends to
        // that URL reach this server. The server also gets the FflServer.
        server = new AirBondServer(Uri.parse(app.getString(R.string.airbond_server_url)).getPort(), ffl);
    }

    @After
    public void stopServer() {
        // The port is fixed by the app's string resource, so each test's server has to be stopped
        // before the next one is created on the same port.
        server.stop();
    }

    @Test
    public void pairingStartedFromSettingsCompletesWithTheServer() throws Exception {
        AirBondPairingActivity screen = Robolectric.buildActivity(AirBondPairingActivity.class,
                AirBondPairingActivity.createIntent(app)).setup().get();
        // The scan button is expected to start QrScannerActivity for a result; the next lines
        // check that and then answer it.
        screen.findViewById(R.id.airbond_pairing_scan).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QrScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The camera is the host: the scanner's answer is made as zxing makes it from a decoded code.
        Result code = new Result(server.startActivation(), null, null, BarcodeFormat.QR_CODE);
        // Delivers RESULT_OK with the intent CaptureManager builds from a decoded QR code. Its
        // text is the activation string the server handed out.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(code, null), null));
        TextView status = screen.findViewById(R.id.airbond_pairing_status);
        // The pairing finishes asynchronously, so the test waits for the status view to show the
        // paired text rather than checking it at once.
        await(() -> status.getText().toString().equals(app.getString(R.string.airbond_pairing_paired)));

        // After one pairing, the device registered with the server is read as the first value of
        // its devices map.
        AirBondServer.Device device = server.devices.values().iterator().next();
        // The server must have received the same registration id the app stored in
        // RegistrationPreferences.
        assertEquals(device.registrationId, new RegistrationPreferences(app).getRegistrationId());
        assertEquals(app.getPackageName(), device.packageName);
        assertTrue(AirBond.getInstance(app).isReadyToUse());
    }

    @Test
    public void remoteLoginIsConfirmedAndACancelledOneRefused() throws Exception {
        // Reuses the pairing test as setup, so transactions go to a paired device.
        pairingStartedFromSettingsCompletesWithTheServer();
        // The login details the server attaches to each transaction it adds.
        Map<String, String> login = new HashMap<>();
        login.put("host", "mail.example");
        login.put("user name", "user@mail.example");

        // addTransaction returns the id that the push carries and that the server's transactions
        // map is keyed by.
        String confirmed = server.addTransaction(login);
        AirBondTransactionActivity screen = openFromPush(confirmed);
        // Confirming starts AirBondTransactionService, which only runs when runStartedService
        // builds it; the screen finishes after the answer.
        screen.findViewById(R.id.airbond_transaction_confirm).performClick();
        runStartedService();
        await(screen::isFinishing);
        assertEquals(app.getString(R.string.airbond_transaction_success), ShadowToast.getTextOfLatestToast());
        // The confirmed transaction is recorded with approved equal to TRUE.
        assertEquals(Boolean.TRUE, server.transactions.get(confirmed).approved);

        String cancelled = server.addTransaction(login);
        // Cancelling from the notification-opened screen also goes through the service; the wait
        // below ends once the notification is gone.
        openFromPush(cancelled).findViewById(R.id.airbond_transaction_cancel).performClick();
        runStartedService();
        await(() -> notification() == null);
        // Opens the already cancelled transaction directly by id, not from a push.
        screen = Robolectric.buildActivity(AirBondTransactionActivity.class,
                AirBondTransactionActivity.createIntent(app, cancelled)).setup().get();
        screen.findViewById(R.id.airbond_transaction_confirm).performClick();
        runStartedService();
        await(screen::isFinishing);
        // Confirming the cancelled transaction gives the failure toast, and the server's approved
        // field for it stays null.
        assertEquals(app.getString(R.string.airbond_transaction_failure), ShadowToast.getTextOfLatestToast());
        assertNull(server.transactions.get(cancelled).approved);
    }

    /** A "remote-login" push; the screen opens from the notification it brings up. */
    private AirBondTransactionActivity openFromPush(String transactionId) throws Exception {
        Bundle push = new Bundle();
        // The command and transaction-id keys the app's push handling reads to route a
        // remote-login push.
        push.putString("PAM_PUSH_COMMAND", "remote-login");
        push.putString("transaction-id", transactionId);
        // The assertion requires deliver to report true for the "push" delivery.
        assertTrue(CloudMessagingStandIn.deliver("push", push));
        // Robolectric only records started services, so the service the push started is run here.
        runStartedService();
        await(() -> notification() != null);
        // getSavedIntent returns the intent behind the notification's content PendingIntent. The
        // screen is built from it as if the notification had been tapped.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        return Robolectric.buildActivity(AirBondTransactionActivity.class, open).setup().get();
    }

    private Notification notification() {
        // Returns null while no notification with this id is posted. The await calls rely on that
        // in both directions: appearing and being cleared.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(55445566);
    }

    /** Runs the next AirBondTransactionService the app started, passing over the other services it started. */
    private void runStartedService() {
        Intent intent;
        do {
            // Started services are taken in the order they were started, and ones for other
            // components are dropped. If no AirBondTransactionService was started,
            // getNextStartedService returns null and the getComponent call throws a
            // NullPointerException.
            intent = shadowOf(app).getNextStartedService();
        } while (!new ComponentName(app, AirBondTransactionService.class).equals(intent.getComponent()));
        // create followed by startCommand(0, 1) runs onStartCommand synchronously with flags 0 and
        // start id 1.
        Robolectric.buildService(AirBondTransactionService.class, intent).create().startCommand(0, 1);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so one that is already true returns at once.
        // Otherwise there are up to 200 rounds of idling plus a 50 ms sleep, about ten seconds in
        // all.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Re-checks after the loop, so a condition still false when the rounds run out fails the
        // test.
        assertTrue(done.call());
    }

    /** Robolectric has no "AndroidKeyStore": an in-memory one for the RSA pairs KeyPairGeneratorSpec asks for. */
    public static final class TestKeyStore extends Provider {
        /**
         * Static and keyed by alias: shared by Generator, which fills it, and Store, which reads
         * it. Entries stay for the life of the JVM.
         */
        static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new HashMap<>();

        public TestKeyStore() {
            super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
            // JCA looks up these class names and instantiates them reflectively, which is why the
            // nested classes are public static.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyPairGenerator.RSA", Generator.class.getName());
        }

        public static final class Generator extends KeyPairGeneratorSpi {
            private String alias;

            /**
             * The size-only form keeps no alias, so a pair generated after it alone would be
             * stored under a null key.
             */
            @Override public void initialize(int keySize, SecureRandom random) { }

            @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
                // Any spec other than a KeyPairGeneratorSpec makes this cast throw a
                // ClassCastException.
                alias = ((KeyPairGeneratorSpec) spec).getKeystoreAlias();
            }

            @Override public KeyPair generateKeyPair() {
                try {
                    // The key material itself comes from the JDK's SunRsaSign provider at its
                    // default size.
                    KeyPair pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").generateKeyPair();
                    PublicKey key = pair.getPublic();
                    // A minimal certificate whose encoding is the public key's own encoding. It
                    // supports getPublicKey, and its verify methods throw.
                    Certificate cert = new Certificate("X.509") {
                        @Override public byte[] getEncoded() { return key.getEncoded(); }
                        @Override public void verify(PublicKey k) { throw new UnsupportedOperationException(); }
                        @Override public void verify(PublicKey k, String p) { throw new UnsupportedOperationException(); }
                        @Override public String toString() { return "certificate of " + key; }
                        @Override public PublicKey getPublicKey() { return key; }
                    };
                    // Stored under the alias from the spec so Store finds it later; generating
                    // again under the same alias replaces the earlier entry.
                    ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {cert}));
                    return pair;
                } catch (Exception e) {
                    // generateKeyPair cannot throw checked exceptions, so provider lookup failures
                    // are wrapped.
                    throw new IllegalStateException(e);
                }
            }
        }

        public static final class Store extends KeyStoreSpi {
            @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) { return ENTRIES.get(alias); }
            /**
             * Unlike engineGetEntry, which returns null for an unknown alias, this and the next
             * two throw a NullPointerException on one.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return ENTRIES.get(alias).getPrivateKey(); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return ENTRIES.get(alias).getCertificateChain(); }
            @Override public Certificate engineGetCertificate(String alias) { return ENTRIES.get(alias).getCertificate(); }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * The only way to add an entry is key generation; direct writes are rejected.
             */
            @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
            @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
            @Override public int engineSize() { return ENTRIES.size(); }
            /**
             * Every stored entry is a private-key entry, so this matches engineContainsAlias.
             */
            @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
            /**
             * KeyStore refuses use before load is called; this no-op lets load(null) succeed with
             * the contents kept in ENTRIES.
             */
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
