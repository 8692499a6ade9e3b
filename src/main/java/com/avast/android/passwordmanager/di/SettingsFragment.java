/*
 * Shows the settings screen as a preference list and keeps each entry in step with stored settings
 * and device state. onCreate injects dependencies before the base class builds the preferences.
 * onCreatePreferences inflates the XML, finds each preference by its string key and sets
 * visibility. onResume registers on the bus, re-reads every value in refreshSettings and binds the
 * change and click listeners. Listeners write through to AppSettings and other services, and they
 * return false to refuse a change. The loginPending flag links the autofill toggle to a login
 * dialog and to the later bus events that settle it.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.preference.PreferenceFragmentCompat;

import android.support.v4.content.ContextCompat;

import com.squareup.otto.Subscribe;
import dagger.Lazy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.AirBondPairingActivity;
import com.avast.android.passwordmanager.activity.AutofillSetupActivity;
import com.avast.android.passwordmanager.activity.ChangePasscodeActivity;
import com.avast.android.passwordmanager.activity.DeviceManagerActivity;
import com.avast.android.passwordmanager.activity.FeedbackActivity;
import com.avast.android.passwordmanager.activity.GenerateFingerprintKeyActivity;
import com.avast.android.passwordmanager.activity.OpenSourceLibrariesActivity;
import com.avast.android.passwordmanager.activity.TermsAndPrivacyActivity;


public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Package-private rather than private so the injector in this package can assign these fields.
     * All of them are null until onCreate runs the injection.
     */
    Context context;

    MainThreadBus eventBus;

    AppSettings appSettings;

    AppSettings2 appInfo;

    LoginController sessionManager;

    SyncFacade syncManager;

    Vault licenseManager;

    AutoFillPresenter loginDialogFactory;

    AutofillHelper autofillHelper;

    TrackingDispatcher analytics;

    BurgerTracker settingsChangeNotifier;

    OverlayPermissionChecker overlayPermissionChecker;

    /**
     * Lazy wrappers, so each object is obtained only on its first get call. For example,
     * fingerprintManager is fetched only on API 23 and up, and shortcutManager only when its
     * toggle changes.
     */
    Lazy<FingerprintManager> fingerprintManager;

    Lazy<FingerprintCipherProvider> fingerprintKeyHelper;

    Lazy<ShortcutPublisher> shortcutManager;

    /**
     * Found once in onCreatePreferences and used unchecked by refreshSettings and every listener,
     * so each key must exist in R.xml.preferences.
     */
    private Preference syncAndBackupPreference;
    private Preference oneTouchPairingPreference;
    private ListPreference inactivityIntervalPreference;
    private Preference changePinPreference;
    private TwoStatePreference autofillPreference;
    private TwoStatePreference fingerprintPreference;
    private TwoStatePreference screenshotPreference;
    private TwoStatePreference shortcutsPreference;
    private TwoStatePreference screenLockPreference;
    private Preference appVersionPreference;
    private Preference sendFeedbackPreference;
    private Preference termsAndPrivacyPreference;
    private Preference openSourceLibrariesPreference;
    private Preference faqPreference;
    /**
     * Holds the dialog returned when enabling autofill asks for a login, so that a logout can
     * dismiss it. Only the autofill listener assigns it; the show calls on LoginEvent and onResume
     * discard their result.
     */
    private AppCompatDialog loginDialog;

    /**
     * Set when enabling autofill is refused until the user logs in. While it is true, every
     * LoginEvent and every onResume shows the login dialog again. An autofill setup finished or
     * skipped event clears it.
     */
    private boolean loginPending = false;

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (loginPending) {
            loginDialogFactory.show(getActivity());
        }
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // Null until autofill first requests a login. The isShowing check skips dismiss when the
        // dialog is already closed.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    @Subscribe
    public void onAutofillSetupFinished(AutofillSetupFinishedEvent event) {
        // Only the toggle is changed here; the appSettings user autofill value is not written.
        autofillPreference.setChecked(true);
        loginPending = false;
    }

    @Subscribe
    public void onAutofillSetupSkipped(AutofillSetupSkippedEvent event) {
        loginPending = false;
        autofillPreference.setChecked(false);
    }

    @Override()
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because PreferenceFragmentCompat.onCreate
        // calls onCreatePreferences, which reads context, licenseManager, appSettings and
        // fingerprintManager.
        PasswordManagerApplication.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    // Sets divider to null
    @Override()
    public void setDivider(Drawable divider) {
        // Whatever drawable is passed in, the built-in divider stays off, so only
        // DividerItemDecoration draws separators.
        super.setDivider(null);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.preferences);

        // Keys come from string resources so they match the keys in the XML. A missing key gives
        // null, the cast still succeeds, and the failure only shows at first use.
        inactivityIntervalPreference = (ListPreference) findPreference(context.getString(R.string.key_inactivity_interval));

        oneTouchPairingPreference = (Preference) findPreference(context.getString(R.string.key_one_touch_pairing));
        // The pairing entry gets an intent instead of a click listener, so the preference
        // framework starts that activity when it is tapped.
        oneTouchPairingPreference.setIntent(AirBondPairingActivity.createIntent(getActivity()));

        changePinPreference = (Preference) findPreference(context.getString(R.string.key_change_pin));
        autofillPreference = (TwoStatePreference) findPreference(context.getString(R.string.key_autofill_enabled));
        fingerprintPreference = (TwoStatePreference) findPreference(context.getString(R.string.key_fingerprint_enabled));
        screenshotPreference = (TwoStatePreference) findPreference(context.getString(R.string.key_screenshot_enabled));
        shortcutsPreference = (TwoStatePreference) findPreference(context.getString(R.string.key_shortcuts_enabled));
        screenLockPreference = (TwoStatePreference) findPreference(context.getString(R.string.key_screen_lock));
        appVersionPreference = findPreference(context.getString(R.string.key_app_version));
        sendFeedbackPreference = findPreference(context.getString(R.string.key_send_feedback));
        termsAndPrivacyPreference = findPreference(context.getString(R.string.key_terms_and_privacy));
        syncAndBackupPreference = findPreference(context.getString(R.string.key_sync_and_backup));
        openSourceLibrariesPreference = findPreference(context.getString(R.string.key_open_source_libraries));
        faqPreference = findPreference(context.getString(R.string.key_faq));

        // FingerprintManager exists only from API 23 (M). Below that the toggle is hidden and the
        // lazy manager is never fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintPreference.setVisible(fingerprintManager.get().isHardwareDetected());
        } else {
            fingerprintPreference.setVisible(false);
        }

        // App shortcuts need API 25 (N_MR1), so the toggle is hidden on older devices.
        shortcutsPreference.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1);

        // The toggle also stays visible when the user already enabled autofill, even if
        // the accessibility settings are not available.
        if (licenseManager.isServiceEnabled() || appSettings.hasUserAutofillEnabled()) {
            autofillPreference.setVisible(true);
        } else {
            autofillPreference.setVisible(false);
        }
    }

    @Override
    public RecyclerView onCreateRecyclerView(final LayoutInflater inflater, final ViewGroup view,
            final Bundle bundle) {
        final RecyclerView recyclerView = super.onCreateRecyclerView(inflater, view, bundle);
        // Draws the theme divider as a RecyclerView item decoration instead of the built-in
        // divider, which setDivider keeps switched off.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext()));
        return recyclerView;
    }

    /**
     * Draws the theme's list divider under each enabled row whose next visible row is also
     * enabled, inset on both sides by the theme's preferred left item padding. It reserves the
     * divider height below every row.
     */
    static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private final Drawable divider;
        private final int paddingLeft;

        private static final int[] LIST_DIVIDER_ATTRS = {android.R.attr.listDivider};
        private static final int[] PADDING_ATTRS = {android.R.attr.listPreferredItemPaddingLeft};

        @SuppressWarnings("deprecation")
        DividerItemDecoration(Context context) {
            // Fetch the list divider of the app theme
            final TypedArray a = context.getTheme().obtainStyledAttributes(R.style.AppTheme, LIST_DIVIDER_ATTRS);
            // Returns 0 when the theme has no listDivider attribute.
            int dividerDrawableResId = a.getResourceId(0, 0);
            // Context.getDrawable exists from API 21. Older versions use the deprecated
            // Resources.getDrawable, which is why the deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                divider = context.getDrawable(dividerDrawableResId);
            } else {
                divider = context.getResources().getDrawable(dividerDrawableResId);
            }
            // Recycled right after reading so the framework can reuse the TypedArray.
            a.recycle();

            // Fetch the padding
            final TypedArray b = context.obtainStyledAttributes(PADDING_ATTRS);
            // Falls back to 0 px when the theme has no listPreferredItemPaddingLeft.
            paddingLeft = b.getDimensionPixelSize(0, 0);
            b.recycle();
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The same inset is taken from both edges. For example, a 1080 px wide list with no
            // padding and a 48 px inset draws from x=48 to x=1032.
            final int dividerLeft = parent.getPaddingLeft() + paddingLeft;
            final int dividerRight = parent.getWidth() - parent.getPaddingRight() - paddingLeft;

            final int numChildren = parent.getChildCount();
            for (int i = 0; i < numChildren; i++) {
                final View child = parent.getChildAt(i);

                View nextChild = null;
                // The last visible child has no successor, so no divider is drawn below it.
                if (i < numChildren - 1) {
                    nextChild = parent.getChildAt(i + 1);
                }

                // Don't draw underneath disabled preferences
                if (child.isEnabled() && nextChild != null && nextChild.isEnabled()) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Starts at the child's bottom plus its bottom margin, so the divider fills
                    // the gap that getItemOffsets reserves under the row.
                    final int dividerTop = child.getBottom() + layoutParams.bottomMargin;
                    final int dividerBottom = dividerTop + divider.getIntrinsicHeight();

                    divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                    divider.draw(canvas);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            // Reserves the divider height under every row, including disabled rows and the last
            // row where nothing is drawn, so the spacing stays even.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so bus events reach this fragment
        // only while it is resumed; events posted while it is paused are not delivered.
        eventBus.register(this);
        // Shows the login dialog again after the user returns from elsewhere, as long as enabling
        // autofill still waits for a login.
        if (loginPending) {
            loginDialogFactory.show(getActivity());
        }
        refreshSettings();
        // Listeners are set again on every resume; setting one replaces the earlier listener on
        // the same preference.
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every value in the preference manager's SharedPreferences when the fragment is
        // destroyed, so the widgets start from values that refreshSettings re-reads from
        // AppSettings. commit writes synchronously.
        getPreferenceManager().getSharedPreferences().edit().clear().commit();
    }

    private void refreshSettings() {
        // The sync and backup summary turns red only when the identity is pending and
        // checkIdentityState(false) returns true.
        if (syncManager.isSelfIdentityPending() && syncManager.checkIdentityState(false)) {
            setErrorSummary(syncAndBackupPreference, R.string.setting_backup_needed, R.color.dark_red);
        }
        // ListPreference holds strings, so the long interval is stored as decimal text; for
        // example, 300 becomes "300", which must equal an entry value for getEntry to find a
        // label.
        inactivityIntervalPreference.setValue(String.valueOf(appSettings.getAutologoutInterval()));

        // Checked only with overlay permission, keyboard, accessibility service and the user's
        // setting all on. The
        // stored user setting is not changed here.
        boolean isAutofillAvailable = licenseManager.isPermissionGranted() && licenseManager.isImeEnabled() && licenseManager.isAccessibilityEnabled();
        autofillPreference.setChecked((isAutofillAvailable) && (appSettings.hasUserAutofillEnabled()));
        // Read only while the toggle is visible, so the lazy FingerprintManager is never fetched
        // below API 23 or on devices without the hardware.
        if (fingerprintPreference.isVisible()) {
            // A stored true is written back as false when no fingerprints are enrolled, for
            // example after the user removes all of them, so the setting stays off until it is
            // enabled again.
            boolean isFingerprintEnabled = appSettings.isFingerprintEnabled() && fingerprintManager.get().hasEnrolledFingerprints();

            fingerprintPreference.setChecked(isFingerprintEnabled);
            appSettings.setFingerprintEnabled(isFingerprintEnabled);
        }

        // Any interval above 0 counts as on, so -1 and 0 both show as off.
        screenLockPreference.setChecked(appSettings.getScreenAutologoutInterval() > 0);
        screenshotPreference.setChecked(appSettings.isScreenshotEnabled());

        if (shortcutsPreference.isVisible()) {
            shortcutsPreference.setChecked(appSettings.isShortcutsEnabled());
        }

        appVersionPreference.setSummary(appInfo.getVersionName());

        // Shows a red warning only when the user wants autofill but the overlay permission is
        // missing; otherwise the summary is cleared to an empty string.
        if (appSettings.hasUserAutofillEnabled() && !overlayPermissionChecker.hasPermission()) {
            setErrorSummary(autofillPreference, R.string.settings_autofill_overlay_permission_unavailable, R.color.dark_red);
        } else {
            autofillPreference.setSummary("");
        }

        updateInactivitySummary();
    }

    @SuppressWarnings({"ConstantConditions", "deprecation"})
    public void setErrorSummary(Preference preference, int summaryId, int colorId) {
        Spannable summary = new SpannableString(getString(summaryId));
        summary.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, summary.length(), 0);
        preference.setSummary(summary);
    }

    private void bindListeners() {
        inactivityIntervalPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // ListPreference passes the chosen entry value as a String. Long.parseLong throws
                // NumberFormatException if an entry value is not a whole number.
                String value = (String) newValue;
                // The value is set here even though the method returns true, so the preference
                // already holds it when updateInactivitySummary reads its entry.
                inactivityIntervalPreference.setValue(value);
                appSettings.setAutologoutInterval(Long.parseLong(value));
                // Runs after the new interval is stored, so the rescheduled lock uses it.
                sessionManager.scheduleAutoLock();

                updateInactivitySummary();
                settingsChangeNotifier.trackAppStarted();
                return true;
            }
        });

        changePinPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), ChangePasscodeActivity.class));
                return true;
            }
        });

        autofillPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                TwoStatePreference autofillPreference = (TwoStatePreference) preference;
                boolean isAutofillEnabled = (boolean) newValue;

                // Here the keyboard is only required below API 21. If autofill is unavailable, either
                // direction opens AutofillSetupActivity and the change is refused.
                if (autofillHelper.isAutofillEnabled()) {
                    // For example, on API 21 and up, with permission and accessibility granted but
                    // no keyboard enabled, this is true and the change is saved. Below API 21 the
                    // keyboard is required as well.
                    boolean isAutofillAvailable = licenseManager.isPermissionGranted() &&
                            (licenseManager.isImeEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            && licenseManager.isAccessibilityEnabled();
                    if (isAutofillAvailable) {
                        appSettings.setUserAutofillEnabled(isAutofillEnabled);
                        autofillPreference.setChecked(isAutofillEnabled);
                        settingsChangeNotifier.trackAppStarted();
                    } else {
                        AutofillSetupActivity.start(context);
                        return false;
                    }
                } else {
                    // Enabling without overlay permission and keyboard opens the setup dialog, marks the login
                    // as pending and refuses the change. AutofillSetupFinishedEvent checks the
                    // toggle later.
                    if (isAutofillEnabled) {
                        // On this branch only the permission and keyboard checks are required, not
                        // accessibility.
                        boolean isLicensedAndLoggedIn = licenseManager.isPermissionGranted() && licenseManager.isImeEnabled();
                        if (isLicensedAndLoggedIn) {
                            appSettings.setUserAutofillEnabled(true);
                            autofillPreference.setChecked(true);
                            settingsChangeNotifier.trackAppStarted();
                        } else {
                            autofillPreference.setChecked(false);
                            appSettings.setUserAutofillEnabled(false);
                            loginPending = true;
                            // Kept so that a LogoutEvent can dismiss this dialog.
                            loginDialog = loginDialogFactory.show(getActivity());
                            return false;
                        }
                    } else {
                        autofillPreference.setChecked(false);
                        appSettings.setUserAutofillEnabled(false);
                        settingsChangeNotifier.trackAppStarted();
                    }
                }
                return true;
            }
        });

        fingerprintPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Enabling does not store the setting here: it only starts
                // GenerateFingerprintKeyActivity after the checks, and returning true lets the
                // toggle flip. Disabling writes false at once.
                if ((boolean) newValue) {
                    // The || short-circuits, so when no fingerprints are enrolled the lazy key
                    // helper is never fetched.
                    if (!fingerprintManager.get().hasEnrolledFingerprints() ||
                            !fingerprintKeyHelper.get().isFingerprintAvailable()) {
                        Toast.makeText(context, getString(R.string.fingerprint_finger_required), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    GenerateFingerprintKeyActivity.start(context);
                } else {
                    appSettings.setFingerprintEnabled(false);
                }
                return true;
            }
        });

        screenLockPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((boolean) newValue) {
                    // Switching on always stores 5 and switching off stores -1, whatever interval
                    // was stored before.
                    appSettings.setScreenAutologoutInterval(5);
                } else {
                    appSettings.setScreenAutologoutInterval(-1);
                }
                settingsChangeNotifier.trackAppStarted();
                return true;
            }
        });

        syncAndBackupPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Posts SettingsAvastAccountLoginEvent when sync is off or a backup is still
                // needed. Otherwise it opens the device manager.
                if (!syncManager.isSelfIdentityApproved() || syncManager.checkIdentityState(false)) {
                    eventBus.post(new SettingsAvastAccountLoginEvent());
                } else {
                    // The screen is tracked only on the device-manager path.
                    analytics.trackScreen("650-sync-backup");
                    DeviceManagerActivity.start(context);
                }
                return true;
            }
        });

        sendFeedbackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(FeedbackActivity.createIntent(getActivity(), null, null));
                return true;
            }
        });

        termsAndPrivacyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                analytics.trackScreen("900-legal");
                final Intent intent = new Intent(getActivity(), TermsAndPrivacyActivity.class);
                startActivity(intent);
                return true;
            }
        });

        openSourceLibrariesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                final Intent intent = new Intent(context, OpenSourceLibrariesActivity.class);
                startActivity(intent);
                return true;
            }
        });

        faqPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent faqBrowserIntent = new Intent(Intent.ACTION_VIEW);
                // The address comes from a string resource. ACTION_VIEW lets the system choose a
                // handler, and startActivity throws ActivityNotFoundException when none exists.
                faqBrowserIntent.setData(Uri.parse(getString(R.string.settings_faq_url)));
                startActivity(faqBrowserIntent);

                analytics.trackEvent(SettingsEvents.faqClick());
                return true;
            }
        });

        screenshotPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The dialog does not block. The setting is saved and true is returned at once,
                // whichever button is pressed later; only the positive button posts
                // ScreenshotAvailabilityEvent.
                showScreenshotDialog();

                appSettings.setScreenshotEnabled((boolean) newValue);
                return true;
            }
        });

        shortcutsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The toggle is visible only on API 25 and up, so the lazy shortcut publisher is
                // fetched only there. Publishing or removing runs before the flag is stored.
                if ((boolean) newValue) {
                    shortcutManager.get().publishShortcuts();
                } else {
                    shortcutManager.get().removeShortcuts();
                }

                appSettings.setShortcutsEnabled((boolean) newValue);
                return true;
            }
        });
    }

    private void showScreenshotDialog() {
        new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                .setTitle(getString(R.string.settings_dialog_screenshot_title))
                .setMessage(getString(R.string.settings_dialog_screenshot_message))
                .setPositiveButton(getString(R.string.settings_dialog_screenshot_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventBus.post(new ScreenshotAvailabilityEvent());
                    }
                })
                .setNegativeButton(getString(R.string.settings_dialog_screenshot_cancel), new DialogInterface.OnClickListener() {
                    // The negative button only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void updateInactivitySummary() {
        // Skipped when the fragment is not attached. getEntry returns the label whose entry value
        // matches the current value; if none matches it returns null and the summary is cleared.
        if (isAdded()) {
            inactivityIntervalPreference.setSummary(inactivityIntervalPreference.getEntry());
        }
    }
}
