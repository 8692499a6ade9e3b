/*
 * Checks the legal screens. The terms screen's preference fragment, found by its tag, must show
 * the licence agreement and privacy policy entries under their titles, and clicking the licence
 * entry must start an activity whose data is the EULA address. The open-source libraries screen is
 * then built on its own, and its list fragment must hold more than ten entries, starting with the
 * support library.
 */
package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ListFragment;

import com.avast.android.passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAndPrivacyActivityTest {

    @Test
    public void termsAndLicencesShowTheirTexts() {
        TermsAndPrivacyActivity terms = Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) terms.getFragmentManager().findFragmentByTag("terms_and_privacy_fragment");
        Preference eula = fragment.findPreference(terms.getString(R.string.key_licence_agreement));
        assertEquals("License agreement", eula.getTitle().toString());
        assertEquals("Privacy policy", fragment.findPreference(terms.getString(R.string.key_privacy_policy)).getTitle().toString());
        // The listener is called directly on the preference. Whatever it starts is recorded by the
        // activity's shadow and read back with getNextStartedActivity.
        eula.getOnPreferenceClickListener().onPreferenceClick(eula);
        assertEquals("https://www.vendor.example/eula", shadowOf(terms).getNextStartedActivity().getDataString());
        // one Back leaves the screen: no fragment is left on the back stack for it to pop first
        // (Robolectric's Back finishes at once, so the stack is what shows it)
        assertEquals(0, terms.getFragmentManager().getBackStackEntryCount());

        // The libraries screen is reached through the support fragment manager, while the terms
        // screen uses the framework one, so the two lookups go through different managers.
        OpenSourceLibrariesActivity licences = Robolectric.buildActivity(OpenSourceLibrariesActivity.class).setup().get();
        ListFragment list = (ListFragment) licences.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The count stays above ten as libraries are added or removed without editing the test,
        // while the first item's prefix pins the list's order.
        assertTrue(list.getListAdapter().getCount() > 10);
        assertTrue(list.getListAdapter().getItem(0).toString().startsWith("Android Support Library"));
    }
}
