/*
 * Decides which auto-fill setup step to show and records the outcome in settings, in tracking and
 * on the event bus. show checks the overlay manager's accessibility and keyboard (IME) state and
 * builds one of three dialogs, or, once per presenter, starts an automatic keyboard-enabler
 * overlay instead. The dialogs' listeners move the flow on: cancelling posts a skipped event,
 * confirming either opens a setup activity or installs an accessibility reminder overlay, and the
 * enabled dialog posts a finished event. The askedAboutAutofill and autoKeyboardSetupShown flags
 * live in the instance, so repeated show calls on the same presenter see earlier steps.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.AutofillSetupActivity;
import com.avast.android.passwordmanager.dialog.AutoFillDialog;

public class AutoFillPresenter {
    private final Context context;
    private final Vault overlayManager;

    /**
     * Holds the dialog from the latest show call; each call overwrites it, and it stays null after
     * the automatic keyboard setup branch.
     */
    private AppCompatDialog dialog;
    private boolean askedAboutAutofill = false;
    /**
     * Set after the first automatic keyboard attempt, so the next show call with the keyboard
     * still disabled falls back to the manual keyboard dialog.
     */
    private boolean autoKeyboardSetupShown = false;
    private final MainThreadBus eventBus;
    private final AppSettings autoFillSettings;
    private final BurgerTracker autoFillTracker;
    private final AutofillHelper autofillChecker;

    public AutoFillPresenter(Context context, Vault overlayManager, MainThreadBus eventBus, AppSettings autoFillSettings, BurgerTracker autoFillTracker, AutofillHelper autofillChecker) {
        this.context = context;
        this.overlayManager = overlayManager;
        this.eventBus = eventBus;
        this.autoFillSettings = autoFillSettings;
        this.autoFillTracker = autoFillTracker;
        this.autofillChecker = autofillChecker;
    }

    /**
     * Shows the dialog matching the current auto-fill setup state.
     * When accessibility is enabled but the keyboard is not, the keyboard setup is first tried automatically.
     *
     * @return the shown dialog, or null if the automatic keyboard setup was started
     */
    public AppCompatDialog show(final Activity activity) {
        boolean accessibilityEnabled = overlayManager.isAccessibilityEnabled();
        Loggers.appLog.debug("Auto-fill dialog;\n" + "Accessibility:" + accessibilityEnabled + "; asked about auto-fill: " + askedAboutAutofill + "; auto keyboard setup: " + autoKeyboardSetupShown + "; keyboard enabled: " + overlayManager.isImeEnabled());

        if (!accessibilityEnabled) {
            dialog = createAccessibilityDialog(activity);
        } else {
            // Both services on means setup is complete: settings are marked finished and enabled
            // before the confirmation dialog is built.
            if (overlayManager.isImeEnabled()) {
                autoFillSettings.markAutofillSetupFinished();
                autoFillSettings.setUserAutofillEnabled(true);
                autoFillTracker.trackAppStarted();

                dialog = createEnabledDialog(activity);
            } else {
                // Accessibility is enabled, let's try to enable IME
                if (!autoKeyboardSetupShown) {
                    Loggers.appLog.debug("trying auto keyboard setup");
                    // Try to enable IME automatically
                    overlayManager.showImeEnabler(R.layout.view_auto_ime_setup_overlay);
                    // Example: with accessibility on and the keyboard off, the first show only
                    // starts the overlay and returns null, and the second returns the manual
                    // keyboard dialog.
                    autoKeyboardSetupShown = true;
                    dialog = null;
                } else {
                    dialog = createKeyboardSetupDialog(activity);
                }
            }
        }

        // Null only in the automatic keyboard branch, where the overlay takes the place of a
        // dialog.
        if (dialog != null) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * True until the setup-finished flag is set; cancelling the accessibility dialog also sets
     * that flag, so this can return false even when auto-fill was skipped.
     */
    public boolean isAutofillNotEnabled() {
        return !autoFillSettings.isAutofillSetupFinished();
    }

    private AppCompatDialog createAccessibilityDialog(final Activity activity) {
        final AutoFillDialog dialog = new AutoFillDialog(activity);

        // Set listeners
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Any cancellation marks setup finished, which makes isAutofillNotEnabled return
            // false, and posts the skipped event for bus subscribers.
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // If any cancel action is done, still mark auto-fill as set
                askedAboutAutofill = false;
                autoFillSettings.markAutofillSetupFinished();
                eventBus.post(new AutofillSetupSkippedEvent());
            }
        });
        dialog.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Where the dedicated setup activity is supported it is used. Otherwise an overlay
                // is installed whose confirm button calls listener.onDismiss().
                if (autofillChecker.isAutofillSetupSupported()) {
                    AutofillSetupActivity.start(context);
                } else {
                    // We need to setup accessibility, so let's show a reminder with button to confirm turning on accessibility
                    askedAboutAutofill = true;
                    overlayManager.setCallback(new AccessibilityListener.AccessibilityView() {
                        @Override
                        public View createView(final AccessibilityListener listener) {
                            // Inflated with a null parent, so the root layout params in the XML
                            // are not applied until the overlay manager attaches the view.
                            View view = LayoutInflater.from(activity).inflate(R.layout.view_overlay_accessibility, null);
                            View confirm = view.findViewById(R.id.overlay_accessibility_confirm);
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onDismiss();
                                }
                            });
                            return view;
                        }
                    });
                }
            }
        });
        return dialog;
    }

    /**
     * Shown when accessibility is on, the keyboard is off and the automatic attempt has already
     * been made; the positive button sends the user to the system input method settings.
     */
    private AppCompatDialog createKeyboardSetupDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.autofill_keyboard_setup_title)
                .setView(R.layout.dialog_accesibility_manually_setup_keyboard)
                .setPositiveButton(R.string.autofill_keyboard_setup_go_to_keyboards, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openInputMethodSettings(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Empty: AlertDialog dismisses itself after a button click, so this button
                    // only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
    }

    private AppCompatDialog createEnabledDialog(final Activity activity) {
        // Clears the temporary accessibility flag as soon as the enabled dialog is built, before
        // the user presses Done.
        autoFillSettings.setAccessibilityTemporarilyEnabled(false);

        return new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_autofill_enabled)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        eventBus.post(new AutofillSetupFinishedEvent());
                    }
                })
                .create();
    }

    private void openInputMethodSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // Opens the system keyboard list without a transition animation; because startActivity is
        // called on an Activity, no new-task flag is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
