/*
 * Follows the forgotten-passcode path: the lock screen's toolbar action opens DeleteVaultActivity
 * for a result. Deleting and confirming there removes the vault and returns RESULT_OK.
 * RecordsActivity then starts StartActivity, and with no vault left, StartActivity routes to
 * onboarding.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeleteVaultActivityTest {

    @Test
    public void forgottenPasscodeDeletesTheVaultAndStartsOver() {
        // The vault created here leaves RecordsActivity showing the fragment tagged LockScreen,
        // whose toolbar is read next.
        PasswordManagerApplication app = create("Master-pass1", true);
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class).setup().get();
        Toolbar lockToolbar = records.getSupportFragmentManager().findFragmentByTag("LockScreen").getView().findViewById(R.id.toolbar);
        lockToolbar.getMenu().performIdentifierAction(R.id.action_forgot_passcode, 0);
        // The forgot-passcode action starts DeleteVaultActivity for a result; the request is kept
        // to answer it later.
        ShadowActivity.IntentForResult request = shadowOf(records).getNextStartedActivityForResult();

        DeleteVaultActivity delete = Robolectric.buildActivity(DeleteVaultActivity.class, request.intent).setup().get();
        click(delete, R.id.delete_vault_delete_vault_button);
        // Deletion only goes ahead after the confirmation dialog is accepted.
        confirmDialog();
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertFalse(app.credentialStore.vaultExists());

        // Feeding RESULT_OK back to RecordsActivity makes it start StartActivity through the
        // application.
        shadowOf(records).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // StartActivity routes after a delay; ten seconds of looper time let that run, and with no
        // vault it opens onboarding.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(OnboardingIntroActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
