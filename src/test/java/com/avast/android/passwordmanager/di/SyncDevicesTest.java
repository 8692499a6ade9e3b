package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.standin.SyncServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 26-29: backup, restore, sync and the device manager, two devices on one sync stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncDevicesTest {

    private static final String TICKET = "user@mail.example";
    private static final String PIN = "2580";
    private SyncServer server;

    @Before
    public void startServer() throws Exception {
        server = new SyncServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A device with its own files and databases (avast.crt naming the server) and an unlocked vault. */
    private Device device(final String name) throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final File root = new File(app.getFilesDir().getParentFile(), name);
        Context ctx = new ContextWrapper(app) {
            @Override public File getFilesDir() { File f = new File(root, "files"); f.mkdirs(); return f; }
            @Override public File getDatabasePath(String db) { return new File(root, "databases/" + db); }
            @Override public SharedPreferences getSharedPreferences(String n, int mode) { return super.getSharedPreferences(name + n, mode); }
            @Override public Context getApplicationContext() { return this; }
        };
        Files.write(new File(ctx.getFilesDir(), "avast.crt").toPath(), ("http://127.0.0.1:" + server.getPort() + "\n").getBytes());
        ComponentHolder.init(ctx, false, url -> new ArrayList<String>(), (PasswordStorage) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PasswordStorage.class}, (p, m, a) -> null));
        Device d = new Device();
        assertTrue(d.login.login("master-" + name));
        return d;
    }

    private static final class Device {
        final SyncFacadeImpl sync = new SyncFacadeImpl();
        final LoginController login = new LoginControllerImpl();
        final RecordsRepository records = new RecordsRepositoryImpl();
    }

    /** The first device registers and, having no backup, goes through AccountLoginController's backup steps. */
    private String registerWithBackup(Device a) {
        assertTrue(a.sync.registerIdentity(TICKET));
        assertTrue(a.sync.isSelfIdentityPending() && a.sync.checkIdentityState(true));
        assertTrue(a.login.restoreBackup(PIN));
        assertTrue(a.sync.registerBackupIdentity(TICKET));
        assertTrue(a.sync.authorizeBackupIdentity());
        assertTrue(a.sync.sendBackup(PIN));
        assertTrue(a.login.hasVault());
        String text = server.mails.get(server.mails.size() - 1)[1];
        return text.substring(text.indexOf("avastpam://"));
    }

    /** B registers, A sees it pending and approves it, B picks up the approval on its next sync. */
    private Device joined(Device a) throws Exception {
        Device b = device("b");
        assertTrue(b.sync.registerIdentity(TICKET));
        List<PamcoreIdentity> pending = a.sync.getAwaitingIdentities();
        assertEquals(1, pending.size());
        assertArrayEquals(b.login.getIdentityId(), pending.get(0).getKey());
        assertTrue(a.sync.authorizeIdentities(pending).isEmpty());
        b.sync.syncNow();
        assertTrue(b.sync.isSelfIdentityPending());
        return b;
    }

    @Test
    public void registeredDeviceMailsItsBackup() throws Exception {
        Device a = device("a");
        assertTrue(registerWithBackup(a).length() > "avastpam://".length());
        assertEquals(TICKET, server.mails.get(0)[0]);
        assertFalse(a.sync.checkIdentityState(true));
    }

    @Test
    public void newDeviceRestoresFromTheMailedLink() throws Exception {
        String link = registerWithBackup(device("a"));
        Device b = device("b");
        assertTrue(b.sync.registerIdentity(TICKET));
        assertFalse(b.sync.isSelfIdentityPending());
        // RestoreActivity hands the link without its scheme to the PIN screen, which restores with it
        assertTrue(b.sync.restoreIdentityFromBackup(PIN, link.replace("avastpam://", "")));
        assertTrue(b.sync.isSelfIdentityPending());
    }

    @Test
    public void recordAddedOnOneDeviceAppearsOnTheApprovedOne() throws Exception {
        Device a = device("a");
        assertTrue(a.sync.registerIdentity(TICKET));
        Device b = joined(a);
        assertTrue(a.records.insertRecord(new SecureNote("Door code", "4711", new ArrayList<>())) > 0);
        a.sync.syncNow();
        b.sync.syncNow();
        assertEquals("Door code", b.records.getAllSecureNotes().get(0).getLabel());
    }

    @Test
    public void removedDeviceIsRefusedSync() throws Exception {
        Device a = device("a");
        assertTrue(a.sync.registerIdentity(TICKET));
        Device b = joined(a);
        List<PamcoreIdentity> others = new ArrayList<>();
        for (PamcoreIdentity identity : a.sync.getAuthorizedIdentities()) {
            if (!Arrays.equals(a.login.getIdentityId(), identity.getKey())) others.add(identity);
        }
        assertTrue(a.sync.rejectIdentities(others).isEmpty());
        b.sync.syncNow();
        assertFalse(b.sync.isSelfIdentityApproved());
    }
}
