package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: a host app drives the core through the facade; the config's callbacks and settings serve it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordManagerTest {

    private int logouts;

    @Subscribe
    public void onLogout(LogoutEvent e) {
        logouts++;
    }

    @Test
    public void theFacadeRunsWithTheConfigItWasGiven() {
        PasswordManagerApplication app = TestVault.app();
        PasswordManager core = PasswordManager.getInstance();
        app.lifecycleRegistry.register(this);
        assertTrue(core.getLicenseManager().login("Secret-123"));
        assertTrue(core.getLicenseManager().lockSession());
        TestVault.idle();
        // the config's callbacks (AppEventHandler) turned the core's logout into the app's LogoutEvent
        assertEquals(1, logouts);
        // the config's settings give the app's icon colours
        assertEquals(Color.parseColor(app.getResources().getStringArray(R.array.icon_generator_colors)[1]),
                core.getSettings().indexOf(2));
    }
}
