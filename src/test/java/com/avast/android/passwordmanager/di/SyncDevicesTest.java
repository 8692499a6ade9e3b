/*
 * Runs two OtherDevice instances against one SyncServer to check device approval, the sync of a
 * new record triggered by a push, and the refusal of a removed device. Each test gets a fresh
 * server in @Before and stops it in @After, and device builds every OtherDevice against that
 * server's port. joined holds the approval handshake both tests share: B registers, A lists and
 * authorises it, and B syncs to pick up its new state.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.standin.CloudMessagingStandIn;
import com.avast.android.standin.SyncServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 28-29 on the facades: sync (B on A's START_SYNC push) and the device manager's calls, two devices on one sync stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncDevicesTest {

    /**
     * Both devices register with the same ticket, so they join the same account on the server.
     */
    private static final String TICKET = "user@mail.example";
    private SyncServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports to each device.
        server = new SyncServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private OtherDevice device(String name) throws Exception {
        return new OtherDevice(name, server.getPort());
    }

    /** B registers, A sees it pending and approves it, B picks up the approval on its next sync. */
    private OtherDevice joined(OtherDevice a) throws Exception {
        OtherDevice b = device("b");
        assertTrue(b.sync.registerIdentity(TICKET));
        List<PamcoreIdentity> pending = a.sync.getAwaitingIdentities();
        assertEquals(1, pending.size());
        // The single pending identity must carry B's own identity id, so A approves the right
        // device.
        assertArrayEquals(b.login.getIdentityId(), pending.get(0).getKey());
        assertTrue(a.sync.authorizeIdentities(pending).isEmpty());
        b.sync.syncNow();
        // B learns of the approval only when it syncs, so the check follows syncNow.
        assertTrue(b.sync.isSelfIdentityPending());
        return b;
    }

    @Test
    public void recordAddedOnOneDeviceAppearsOnTheApprovedOne() throws Exception {
        OtherDevice a = device("a");
        assertTrue(a.sync.registerIdentity(TICKET));
        OtherDevice b = joined(a);
        assertTrue(a.records.insertRecord(new SecureNote("Door code", "4711", new ArrayList<>())) > 0);
        // A syncs first so that the note is on the server before B is told to sync.
        a.sync.syncNow();
        Context app = RuntimeEnvironment.getApplication();
        // Ffl2 is given the sync server's URL as its auth server, so B's push-triggered sync
        // authenticates against the same local server.
        Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                .setAuthServerUrl("http://127.0.0.1:" + server.getPort()).setIsAccountAllowed(true).build());
        // register must run before the push, because CloudMessagingStandIn.deliver returns false
        // when no listener is set.
        new PushManager(new RegistrationPreferences(app), b.login, b.sync, app, new MainThreadBus(),
                new AppSettings2(app), b.records, new BurgerTrackerImpl()).register();
        Bundle push = new Bundle();
        push.putString("PAM_PUSH_COMMAND", "START_SYNC");
        // The recipient is B's identity id in UUID string form, so the push is addressed to B.
        push.putString("PAM_IID_RECIPIENT", StringUtils.toUuidString(b.login.getIdentityId()));
        assertTrue(CloudMessagingStandIn.deliver("push", push));
        // deliver calls the listener on the calling thread, so B's records can be read right after
        // it returns.
        assertEquals("Door code", b.records.getAllSecureNotes().get(0).getLabel());
    }

    @Test
    public void removedDeviceIsRefusedSync() throws Exception {
        OtherDevice a = device("a");
        assertTrue(a.sync.registerIdentity(TICKET));
        OtherDevice b = joined(a);
        List<PamcoreIdentity> others = new ArrayList<>();
        // Keeps every authorised identity except A's own, comparing ids with Arrays.equals because
        // they are byte arrays; with two devices only B is left.
        for (PamcoreIdentity identity : a.sync.getAuthorizedIdentities()) {
            if (!Arrays.equals(a.login.getIdentityId(), identity.getKey())) others.add(identity);
        }
        assertTrue(a.sync.rejectIdentities(others).isEmpty());
        b.sync.syncNow();
        // After the rejection, B's next sync leaves it unapproved.
        assertFalse(b.sync.isSelfIdentityApproved());
    }
}
