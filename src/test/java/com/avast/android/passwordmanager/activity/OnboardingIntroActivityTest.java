/*
 * Checks both ways out of the onboarding intro: skip on the first page, and three "next" clicks to
 * the fourth page followed by that page's "get started" button. Each way must start VaultActivity
 * and finish the intro. The skip path must also set the settings flag, which the test clears
 * before building a second intro.
 */
package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.app;
import static com.avast.android.passwordmanager.TestVault.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.TestVault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingIntroActivityTest {

    @Test
    public void skipOrFinishLeadsToVaultCreation() {
        // Skip on the first page.
        OnboardingIntroActivity intro = Robolectric.buildActivity(OnboardingIntroActivity.class).setup().get();
        click(intro, R.id.button_skip);
        // getNextStartedActivity removes the intent it returns, so each path reads only the
        // activity it started itself.
        assertEquals(VaultActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing() && app().settings.isOnboardingIntroFinished());

        // Next through the four pages, then "get started" on the last.
        app().settings.setOnboardingIntroFinished(false);
        // A new instance is built after the flag is reset, so the second path starts again from
        // page 0.
        intro = Robolectric.buildActivity(OnboardingIntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // Three clicks move from page 0 to page 3, the last of the four pages.
        for (int i = 0; i < 3; i++) click(intro, R.id.button_next);
        assertEquals(3, pager.getCurrentItem());
        // Pages are found by tag; tag "3" is the page at index 3, the only one the test expects to
        // hold the get-started button.
        pager.findViewWithTag("3").findViewById(R.id.button_get_started).performClick();
        // The click's effects are asserted only after TestVault.idle returns.
        TestVault.idle();
        assertEquals(VaultActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
