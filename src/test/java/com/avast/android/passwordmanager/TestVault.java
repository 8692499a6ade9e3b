package com.avast.android.passwordmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Steps the vault tests share: the app, a vault made through its login controller, taps. */
public final class TestVault {

    public static PasswordManagerApplication app() {
        return (PasswordManagerApplication) RuntimeEnvironment.getApplication();
    }

    /** A vault past the intro, created with the passcode; locked unless asked otherwise. */
    public static PasswordManagerApplication create(String passcode, boolean locked) {
        PasswordManagerApplication app = app();
        app.settings.setOnboardingIntroFinished(true);
        if (!app.credentialStore.login(passcode) || locked && !app.credentialStore.lockSession()) {
            throw new AssertionError("vault not created");
        }
        return app;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Presses the positive button of the dialog on screen. */
    public static void confirmDialog() {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Taps the PIN pad's digits. */
    public static void pin(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            click(a, a.getResources().getIdentifier("button_" + c, "id", a.getPackageName()));
        }
    }
}
