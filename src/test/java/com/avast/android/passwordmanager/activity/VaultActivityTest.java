/*
 * Walks the vault creation screen through its set and confirm steps with TestVault's type, click,
 * pin and await helpers, checking the results against the app's shared credential store. The
 * created helper waits until an activity start is recorded, checks that the vault now exists with
 * the user logged in, and returns that intent. The tests cover a password with a mismatched
 * confirmation, a PIN chosen through the type-switch dialog, and the confirm step surviving a
 * pause and resume.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VaultActivityTest {

    private Intent created(VaultActivity vault) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still returns it.
        await(() -> shadowOf(vault).peekNextStartedActivity() != null);
        assertTrue(app().credentialStore.vaultExists() && app().credentialStore.isLoggedIn());
        return shadowOf(vault).getNextStartedActivity();
    }

    @Test
    public void createWithPassword() throws Exception {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        type(vault, R.id.onboarding_password, "Master-pass1");
        click(vault, R.id.onboarding_enter_password_set);
        // The second entry goes into the same field on the confirm step.
        type(vault, R.id.onboarding_password, "Master-pass2");
        click(vault, R.id.onboarding_enter_password_set);
        assertTrue(!app().credentialStore.vaultExists());  // confirmation differs: refused
        // A single further entry of the first password creates the vault, so the refusal left the
        // flow on the confirm step.
        type(vault, R.id.onboarding_password, "Master-pass1");
        click(vault, R.id.onboarding_enter_password_set);
        assertEquals(AvastAccountActivity.class.getName(), created(vault).getComponent().getClassName());
        // The stored password type is 0 after a text password; the PIN test expects 1.
        assertEquals(0, app().accountService.getPasswordType());
    }

    @Test
    public void createWithPin() throws Exception {
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class).setup().get();
        click(vault, R.id.onboarding_password_switch_password_type);
        // The switch opens a dialog, which must be accepted before the PIN is entered.
        confirmDialog();
        pin(vault, "2580");
        click(vault, R.id.onboarding_enter_password_set);
        pin(vault, "2580");
        click(vault, R.id.onboarding_enter_password_set);
        created(vault);
        assertEquals(1, app().accountService.getPasswordType());
    }

    /** The app backgrounded and brought back on the confirm screen: it is still the confirm screen. */
    @Test
    public void resumeKeepsTheConfirmScreen() throws Exception {
        ActivityController<VaultActivity> controller = Robolectric.buildActivity(VaultActivity.class).setup();
        VaultActivity vault = controller.get();
        type(vault, R.id.onboarding_password, "Master-pass1");
        click(vault, R.id.onboarding_enter_password_set);
        assertEquals("onboarding_check_password", vault.getSupportFragmentManager().findFragmentById(R.id.onboarding_fragment_container).getTag());
        // Pausing then resuming stands for backgrounding the app. idle runs any fragment work
        // posted meanwhile, so a swap back to the set step would show up in the second tag check.
        controller.pause().resume();
        idle();
        assertEquals("onboarding_check_password", vault.getSupportFragmentManager().findFragmentById(R.id.onboarding_fragment_container).getTag());
    }
}
