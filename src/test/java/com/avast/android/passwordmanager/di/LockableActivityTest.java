/*
 * Opens RecordsActivity over a vault made by TestVault.create and drives its lock screen, found by
 * the fragment tag "LockScreen". A password vault shows a password screen; a wrong entry lowers
 * the attempts shown, and the right one logs in and removes the screen. A PIN vault shows a PIN
 * screen; five wrong PINs count the attempts down and then bring up a locked screen. With
 * automatic time off, a time-change broadcast then moves the stored unlock time later.
 */
package com.avast.android.passwordmanager.di;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.RecordsActivity;
import com.avast.android.passwordmanager.fragment.PasscodeScreenLockedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockableActivityTest {

    private static Fragment lockScreen(RecordsActivity vault) {
        return vault.getSupportFragmentManager().findFragmentByTag("LockScreen");
    }

    @Test
    public void unlockWithPassword() throws Exception {
        create("Master-pass1", true);
        RecordsActivity vault = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        assertTrue(lockScreen(vault) instanceof PasswordScreenFragment);

        type(vault, R.id.shadow_edit_text, "Wrong-pass1");
        click(vault, R.id.password_unlock);
        assertFalse(vault.lockManager.isLoggedIn());
        // One wrong entry leaves the plural for 4 on the label, so five attempts are allowed in
        // all.
        assertEquals(vault.getResources().getQuantityString(R.plurals.passcode_screen_attempts_left, 4, 4),
                ((TextView) vault.findViewById(R.id.passcode_attempts)).getText().toString());

        type(vault, R.id.shadow_edit_text, "Master-pass1");
        click(vault, R.id.password_unlock);
        assertTrue(vault.lockManager.isLoggedIn());
        assertNull(lockScreen(vault));
    }

    @Test
    public void wrongPinsLockOut() throws Exception {
        create("2580", true);
        RecordsActivity vault = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        assertTrue(lockScreen(vault) instanceof PinScreenFragment);
        // Each pass enters one wrong PIN. Passes with left = 4, 3, 2, 1 expect that count on the
        // label, and the fifth pass (left 0) expects the locked fragment instead.
        for (int left = 4; left >= 0; left--) {
            pin(vault, "1111");
            String shown = left > 0 ? vault.getResources().getQuantityString(R.plurals.passcode_screen_attempts_left, left, left) : null;
            // await polls, since the label or fragment may not have changed yet when pin()
            // returns.
            await(() -> shown == null ? lockScreen(vault) instanceof PasscodeScreenLockedFragment
                    : shown.equals(((TextView) vault.findViewById(R.id.passcode_attempts)).getText().toString()));
        }
        assertTrue(lockScreen(vault) instanceof PasscodeScreenLockedFragment);
        assertFalse(vault.lockManager.isLoggedIn());

        // A clock set by hand (automatic time off) moves the lockout's end by the same jump.
        Settings.Global.putString(vault.getContentResolver(), Settings.Global.AUTO_TIME, "0");
        // The lockout's end before the clock change; it must be larger after the broadcast.
        long until = vault.settings.getUnlockPinTimestamp();
        // The short sleep lets the clock move, so the time change has a nonzero jump to apply.
        Thread.sleep(20);
        vault.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // idle lets the broadcast receiver run before the timestamp is read again.
        idle();
        assertTrue(vault.settings.getUnlockPinTimestamp() > until);
    }
}
