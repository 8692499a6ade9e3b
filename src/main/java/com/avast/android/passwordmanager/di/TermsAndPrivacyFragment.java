/*
 * Shows a small legal preference screen built on the framework PreferenceFragment. onCreate
 * inflates the XML and then attaches click handlers to the license agreement and privacy policy
 * entries; each handler opens a fixed web page through BrowserUtils.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.avast.android.passwordmanager.R;

public class TermsAndPrivacyFragment extends PreferenceFragment {

    private Preference licenseAgreementPreference;
    private Preference privacyPolicyPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.terms_and_privacy);
        // Must follow addPreferencesFromResource, because findPreference returns null before the
        // XML is inflated and setting a listener on null would then throw.
        initPreferences();
    }

    private void initPreferences() {
        licenseAgreementPreference = findPreference(getString(R.string.key_licence_agreement));
        licenseAgreementPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                BrowserUtils.openUrl(getActivity(), "https://www.vendor.example/eula");
                // Returning true marks the click as handled, so no further default handling runs.
                return true;
            }
        });

        privacyPolicyPreference = findPreference(getString(R.string.key_privacy_policy));
        privacyPolicyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Same pattern as the license entry: a fixed address, opened from the hosting
                // activity.
                BrowserUtils.openUrl(getActivity(), "https://www.vendor.example/privacy-policy");
                return true;
            }
        });
    }
}
