package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.avast.android.passwordmanager.OtherDevice;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.avast.android.passwordmanager.di.PasswordManager;
import com.avast.android.passwordmanager.fragment.DeviceManagerListFragment;
import com.avast.android.passwordmanager.service.DeviceApprovalService;
import com.avast.android.standin.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the device manager lists a new device as pending; approving it from its detail lets it join. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void pendingDeviceIsApprovedFromItsDetail() throws Exception {
        SyncServer sync = new SyncServer(0);
        try {
            OtherDevice.serverAt(TestVault.create("2580", false), sync.getPort());
            assertTrue(PasswordManager.getInstance().getBillingManager().registerIdentity("eve@example.test"));
            OtherDevice b = new OtherDevice("b", sync.getPort());
            assertTrue(b.sync.registerIdentity("eve@example.test"));

            DeviceManagerActivity list = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
            TestVault.await(() -> list.findViewById(R.id.devices_list) != null && list.findViewById(R.id.devices_list).isShown());
            ((DeviceManagerListFragment) list.getSupportFragmentManager().findFragmentById(R.id.content_fragment_container)).onItemClick(null, 0);
            Intent detail = shadowOf(list).getNextStartedActivity();
            DeviceManagerDetailActivity pending = Robolectric.buildActivity(DeviceManagerDetailActivity.class, detail).setup().get();
            TestVault.click(pending, R.id.device_activate);
            Intent approve;
            do {
                approve = shadowOf(TestVault.app()).getNextStartedService();
            } while (!new ComponentName(TestVault.app(), DeviceApprovalService.class).equals(approve.getComponent()));
            Robolectric.buildService(DeviceApprovalService.class, approve).create().startCommand(0, 1);
            TestVault.await(() -> { b.sync.syncNow(); return b.sync.isSelfIdentityPending(); });
        } finally {
            sync.stop();
        }
    }
}
