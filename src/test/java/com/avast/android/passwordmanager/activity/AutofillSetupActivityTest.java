/*
 * Walks AutofillSetupActivity's checklist in order under Robolectric: overlay permission, then
 * accessibility, then keyboard. Each system setting is faked through shadows, and the setup screen
 * is paused and resumed so it sees each change. Each row opens AutofillSetupInfoActivity, whose
 * button starts the matching system settings action. The keyboard row also passes through
 * CustomImeEnablerActivity before the system keyboard settings open. At the end, the dashboard is
 * visible and the repository's autofill flag is on.
 */
package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;
import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;
import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;
import com.avast.android.passwordmanager.di.PasswordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/** Job 22: the setup screens walk through overlay permission, accessibility and keyboard, then turn autofill on. */
@RunWith(RobolectricTestRunner.class)
public class AutofillSetupActivityTest {

    /** Taps a checklist row, opens the info screen it starts and presses its button. */
    private AutofillSetupInfoActivity open(AutofillSetupActivity setup, int row) {
        // Takes the activity the row started and builds it, so the info screen actually runs.
        setup.findViewById(row).performClick();
        AutofillSetupInfoActivity info = Robolectric.buildActivity(AutofillSetupInfoActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.settings_button).performClick();
        return info;
    }

    @Test
    public void setupWalksThroughPermissionAccessibilityAndKeyboard() {
        // With overlays denied, the overlay row is the first step the checklist offers.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<AutofillSetupActivity> controller = Robolectric.buildActivity(AutofillSetupActivity.class).setup();
        AutofillSetupActivity setup = controller.get();
        setup.findViewById(R.id.autofill_setup_start_button).performClick();
        // Rows unlock in order: accessibility cannot be tapped until the overlay step is done.
        assertFalse(setup.findViewById(R.id.checklist_item_accessibility).hasOnClickListeners());

        AutofillSetupInfoActivity info = open(setup, R.id.checklist_item_overlay);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(info).getNextStartedActivity().getAction());
        // Grants the permission, then gives the setup screen a pause and resume so it reads the
        // new state.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();

        info = open(setup, R.id.checklist_item_accessibility);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(info.getApplication()).getNextStartedActivity().getAction());
        // The enabled-services setting holds package/class names, here the app's own accessibility
        // service, as the system would record it.
        Settings.Secure.putString(setup.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                setup.getPackageName() + "/" + AutofillAccessibilityService.class.getName());
        controller.pause().resume();
        // With accessibility on, the keyboard row becomes tappable.
        assertTrue(setup.findViewById(R.id.checklist_item_keyboard).hasOnClickListeners());

        // the keyboard screen starts the keyboard enabler, which opens the system keyboard settings
        setup.findViewById(R.id.checklist_item_keyboard).performClick();
        Intent infoIntent = shadowOf(setup).getNextStartedActivity();
        ActivityController<AutofillSetupInfoActivity> keyboard = Robolectric.buildActivity(AutofillSetupInfoActivity.class, infoIntent).setup();
        Intent enabler = shadowOf(keyboard.get().getApplication()).getNextStartedActivity();
        // Creating the enabler is enough for it to start the system input method settings, checked
        // next.
        Robolectric.buildActivity(CustomImeEnablerActivity.class, enabler).create();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(info.getApplication()).getNextStartedActivity().getAction());
        // Lists the app's own IME as enabled, as if the user had switched it on in the system
        // settings.
        shadowOf((InputMethodManager) setup.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(setup.getPackageName(), PmCustomImeService.class.getName(), "Password keyboard", null)));
        keyboard.pause().resume();
        // On resume with the keyboard enabled, the keyboard info screen finishes itself.
        assertTrue(keyboard.get().isFinishing());

        controller.pause().resume();
        // Once all three steps are done, the setup screen shows the dashboard on its next resume.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.autofill_dashboard_layout).getVisibility());
        // the switch the accessibility service reads is on, with no trip to Settings
        assertTrue(PasswordManager.getInstance().getPasswordRepository().hasUserAutofillEnabled());
    }
}
