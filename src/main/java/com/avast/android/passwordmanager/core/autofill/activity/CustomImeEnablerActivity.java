package com.avast.android.passwordmanager.core.autofill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.avast.android.passwordmanager.di.AppPreferences;
import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.AccessibilityOverlay;

import javax.inject.Inject;

/**
 * Opens the input method settings so the user can enable the password manager's keyboard, optionally showing
 * a custom layout through {@link AccessibilityOverlay} meanwhile.
 */
public class CustomImeEnablerActivity extends Activity {

    @Inject
    public Context context;

    @Inject
    public AccessibilityOverlay overlayManager;

    @Inject
    public AppPreferences imeController;

    public static void launch(Context context, boolean clearCustomView) {
        launchWithOverlay(context, clearCustomView, -1);
    }

    /**
     * Launch this activity, so the user can enable another keyboard.
     *
     * @param context         The {@link android.content.Context} to launch the activity from.
     * @param clearCustomView Whether the activity should finish instead of opening the settings again.
     * @param customLayoutId  Layout shown by {@link AccessibilityOverlay}, used only when positive.
     */
    public static void launchWithOverlay(Context context, boolean clearCustomView, int customLayoutId) {
        Intent intent = new Intent(context, CustomImeEnablerActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (clearCustomView) {
            intent.putExtra("extra_finish", true);
        }

        if (customLayoutId > 0) {
            intent.putExtra("extra_overlay_layout", customLayoutId);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentHolder.getComponent().inject(this);

        Bundle extras = getIntent().getExtras();

        // Show intermediate layout if not restored, peek the extra if specified
        if (savedInstanceState == null && extras != null && extras.containsKey("extra_overlay_layout")) {
            overlayManager.showContentLayout(getLayoutInflater(), extras.getInt("extra_overlay_layout"));
        }

        openImeSettings();

        // Relaunch this activity in the 'finish' mode after two seconds
        boolean posted = new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                launch(context, true);
            }
        }, 2000);

        // If the callback could not be posted, clear the custom views right away
        if (!posted) {
            overlayManager.clearCustomViews();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getExtras() != null && intent.getExtras().getBoolean("extra_finish")) {
            // the 'finish' mode was requested, explicitly set that the special keyboard enabler activity is not running
            // and finish this activity.
            imeController.setKeyboardEnablerRunning(false);
            finish();
        } else {
            openImeSettings();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        overlayManager.clearCustomViews();
    }

    private void openImeSettings() {
        // Set that the special keyboard enabler is running
        imeController.setKeyboardEnablerRunning(true);

        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

}
