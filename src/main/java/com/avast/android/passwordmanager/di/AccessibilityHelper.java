/*
 * Opens the system accessibility settings screen, optionally first showing a caller-supplied view
 * through the overlay. It also checks whether that settings screen exists on the device and
 * whether AutofillAccessibilityService is among the enabled accessibility services. The context,
 * overlay and package manager are set once in the constructor and shared by all three methods.
 */
package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;

public class AccessibilityHelper {

    private AccessibilityOverlay overlay;

    private Context context;

    private PackageManager packageManager;

    public AccessibilityHelper(Context context, AccessibilityOverlay overlay, PackageManager packageManager) {
        this.context = context;
        this.overlay = overlay;
        this.packageManager = packageManager;
    }

    public void showAccessibilityPrompt(AccessibilityListener.AccessibilityView view) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            final Handler handler = new Handler();
            // The listener lets the view dismiss itself: dismissal clears the handler's pending
            // work and then the overlay's custom views.
            final View customView = view.createView(new AccessibilityListener() {
                @Override
                public void onDismiss() {
                    // remove all pending callbacks and messages
                    handler.removeCallbacksAndMessages(null);
                    overlay.clearCustomViews();
                }
            });
            overlay.showCustomView(customView);
        }

        // The settings screen is launched whether or not a view was given; a null view only skips
        // the overlay step.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Starting an activity from a non-Activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public boolean isSettingsAvailable() {
        Intent settingsAvailable = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // resolveActivity returns null when no installed activity handles the intent.
        // showAccessibilityPrompt does not make this check itself, so callers can use this first.
        return settingsAvailable.resolveActivity(packageManager) != null;
    }

    public boolean isAccessibilityServiceEnabled() {
        // The secure setting holds the enabled services as a colon-separated list of
        // "package/class" entries. It is null or empty when none are enabled.
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        if (services != null && !services.isEmpty()) {
            String[] servicesArray = services.split(":");
            // Only an exact string match counts: for package p the entry must be p + "/" + the
            // service's fully qualified class name.
            String packageService = context.getPackageName() + "/" + AutofillAccessibilityService.class.getName();
            for (String service : servicesArray) {
                if (service.equals(packageService)) {
                    return true;
                }
            }
        }

        return false;
    }
}
