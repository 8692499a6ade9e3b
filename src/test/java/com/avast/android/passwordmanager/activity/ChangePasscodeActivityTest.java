/*
 * Changes the master password through ChangePasscodeActivity. The screen is unlocked with the
 * current password, the new one is entered twice, and the screen finishes. The test then locks the
 * session and shows that the old password no longer logs in while the new one does.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LoginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasscodeActivityTest {

    @Test
    public void theNewPasscodeOpensTheVault() {
        LoginController vault = create("Master-pass1", false).credentialStore;
        ChangePasscodeActivity change = Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get();
        type(change, R.id.shadow_edit_text, "Master-pass1");
        click(change, R.id.password_unlock);
        type(change, R.id.onboarding_password, "New-pass-22");
        click(change, R.id.onboarding_enter_password_set);
        type(change, R.id.onboarding_password, "New-pass-22");
        click(change, R.id.onboarding_enter_password_set);
        assertTrue(change.isFinishing());

        // Locking first makes the two unlock attempts real password checks rather than an already
        // open session.
        assertTrue(vault.lockSession());
        vault.unlockWithPassword("Master-pass1", null, false);
        assertFalse(vault.isLoggedIn());
        vault.unlockWithPassword("New-pass-22", null, false);
        assertTrue(vault.isLoggedIn());
    }
}
