/*
 * Tests device approval through a local SyncServer, with the app's vault as device A and an
 * OtherDevice B registered under the same e-mail and waiting. One test approves B from the device
 * manager's detail screen. Another approves from the APPROVE_IDENTITY notification after the PIN
 * is entered on a locked vault. A third leaves the device manager just after an IDENTITY_APPROVED
 * push. approveAndJoin runs the started DeviceApprovalService by hand and waits on B's sync. Each
 * test stops the server in finally.
 */
package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.Ffl2Config;

import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.di.PasswordManager;
import com.avast.android.passwordmanager.di.StringUtils;
import com.avast.android.passwordmanager.fragment.DeviceManagerListFragment;
import com.avast.android.passwordmanager.service.DeviceApprovalService;
import com.avast.android.standin.CloudMessagingStandIn;
import com.avast.android.standin.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 29: the device manager lists a new device as pending; approving it from its detail lets it join. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void pendingDeviceIsApprovedFromItsDetail() throws Exception {
        SyncServer sync = new SyncServer(0);
        try {
            OtherDevice b = pendingDevice(sync);

            DeviceManagerActivity list = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
            // Waits for the list view to exist and be shown before touching the fragment.
            TestVault.await(() -> list.findViewById(R.id.devices_list) != null && list.findViewById(R.id.devices_list).isShown());
            ((DeviceManagerListFragment) list.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container)).onItemClick(null, 0);
            Intent detail = shadowOf(list).getNextStartedActivity();
            DeviceManagerDetailActivity pending = Robolectric.buildActivity(DeviceManagerDetailActivity.class, detail).setup().get();
            // The activate button starts DeviceApprovalService, which approveAndJoin picks up.
            TestVault.click(pending, R.id.device_activate);
            approveAndJoin(b);
        } finally {
            sync.stop();
        }
    }

    /** An APPROVE_IDENTITY push shows the notification; its approve action, after the PIN on the locked vault, approves B. */
    @Test
    public void lockedVaultApprovesFromTheNotification() throws Exception {
        SyncServer sync = new SyncServer(0);
        try {
            OtherDevice b = pendingDevice(sync);
            PasswordManagerApplication app = TestVault.app();
            // Points FFL at the sync server's port so the push and approval calls reach it.
            Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                    .setAuthServerUrl("http://127.0.0.1:" + sync.getPort()).setIsAccountAllowed(true).build());
            app.startupTasks.register();
            // Locks the vault so the approve action has to pass through the PIN overlay.
            assertTrue(app.credentialStore.lockSession());
            Bundle push = new Bundle();
            push.putString("PAM_PUSH_COMMAND", "APPROVE_IDENTITY");
            // The recipient is the app's identity as a UUID string, and the sender is B's identity
            // through StringUtils.encode: two different encodings.
            push.putString("PAM_IID_RECIPIENT", StringUtils.toUuidString(app.credentialStore.getIdentityId()));
            push.putString("PAM_IID_SENDER", StringUtils.encode(b.login.getIdentityId()));
            assertTrue(CloudMessagingStandIn.deliver("push", push));
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
            // Fires the second action of the first posted notification, the approve action per
            // this test's description.
            shown.actions[1].actionIntent.send();
            TestVault.idle();
            // The approve action starts OverlayPinActivity; after PIN 2580 it finishes and the
            // approval service is started.
            OverlayPinActivity overlay = Robolectric.buildActivity(OverlayPinActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            TestVault.pin(overlay, "2580");
            TestVault.await(overlay::isFinishing);
            approveAndJoin(b);
        } finally {
            sync.stop();
        }
    }

    /** IDENTITY_APPROVED reaches the open device manager and the user leaves it within the refresh delay: no crash. */
    @Test
    public void approvalRefreshAfterLeavingDoesNotCrash() throws Exception {
        SyncServer sync = new SyncServer(0);
        try {
            pendingDevice(sync);
            PasswordManagerApplication app = TestVault.app();
            Ffl2.getInstance().applicationInit(Ffl2Config.newBuilder().setApplicationContext(app)
                    .setAuthServerUrl("http://127.0.0.1:" + sync.getPort()).setIsAccountAllowed(true).build());
            app.startupTasks.register();
            ActivityController<DeviceManagerActivity> screen = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
            String self = StringUtils.toUuidString(app.credentialStore.getIdentityId());
            Bundle push = new Bundle();
            push.putString("PAM_PUSH_COMMAND", "IDENTITY_APPROVED");
            push.putString("PAM_IID_RECIPIENT", self);
            push.putString("PAM_IID_APPROVED", self);
            assertTrue(CloudMessagingStandIn.deliver("push", push));
            // Leaves the screen, saving its state, right after the push, within the refresh delay.
            screen.pause().saveInstanceState(new Bundle()).stop();
            // Runs three seconds of main-looper time so any delayed refresh fires after the stop;
            // the test passes if nothing throws.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        } finally {
            sync.stop();
        }
    }

    /** The app's vault (A) registered on the server, B registered and waiting for approval. */
    private static OtherDevice pendingDevice(SyncServer sync) throws Exception {
        // Creates A with PIN 2580 on the server and registers its identity for the shared e-mail.
        OtherDevice.serverAt(TestVault.create("2580", false), sync.getPort());
        assertTrue(PasswordManager.getInstance().getBillingManager().registerIdentity("eve@example.test"));
        OtherDevice b = new OtherDevice("b", sync.getPort());
        // B registers under the same e-mail and so is left waiting for approval.
        assertTrue(b.sync.registerIdentity("eve@example.test"));
        return b;
    }

    /** Runs the DeviceApprovalService start asked for; B then syncs as approved. */
    private static void approveAndJoin(OtherDevice b) throws Exception {
        Intent approve;
        do {
            // Other started services are skipped. If DeviceApprovalService was never started,
            // getNextStartedService returns null and the loop throws a NullPointerException.
            approve = shadowOf(TestVault.app()).getNextStartedService();
        } while (!new ComponentName(TestVault.app(), DeviceApprovalService.class).equals(approve.getComponent()));
        Robolectric.buildService(DeviceApprovalService.class, approve).create().startCommand(0, 1);
        // Each poll syncs B first and then asks isSelfIdentityPending; the wait ends once that
        // returns true.
        TestVault.await(() -> { b.sync.syncNow(); return b.sync.isSelfIdentityPending(); });
    }
}
