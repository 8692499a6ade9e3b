/*
 * Bridges the platform fingerprint API to an AuthCallback. authenticate starts a scan only when
 * hardware is present and a fingerprint is enrolled, first cancelling any scan this object still
 * tracks; the platform then calls back into this object. Errors that arrive while the cancelled
 * flag is set are dropped, and only lockout is reported as terminal. Help codes and failed matches
 * become non-terminal messages, and success hands the crypto object back to the caller.
 */
package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.TextUtils;

import com.avast.android.passwordmanager.R;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

/**
 * Implements callback for Android Fingerprint API
 */
@TargetApi(23)
@AutoFactory
public class FingerprintAuthHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Used only to load localized message strings.
     */
    private final Context context;
    private final FingerprintManager fingerprintManager;

    private final AuthCallback callback;

    // set while cancelling, so the resulting authentication error is ignored
    boolean cancelled;

    /**
     * Null before the first authenticate and after cancel; it is not cleared when a scan ends by
     * itself.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintAuthHandler(@Provided Context context,
                                  @Provided FingerprintManager fingerprintManager,
                                  AuthCallback callback) {
        this.context = context;
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    /**
     * Both checks must pass, so a device with a sensor but no enrolled fingerprint reports false.
     */
    public boolean isHardwareAvailable() {
        return fingerprintManager.isHardwareDetected() &&
                fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * When fingerprints are unavailable nothing starts and the callback is never invoked.
     * Otherwise any tracked scan is cancelled before the new signal is created, and cancelled is
     * reset afterwards so errors of the new scan are reported.
     */
    public void authenticate(FingerprintManager.CryptoObject cryptoObject) {
        if (isHardwareAvailable()) {
            cancel();
            cancellationSignal = new CancellationSignal();
            cancelled = false;
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null);
        }
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Among errors that are not suppressed, only lockout reaches the callback, as terminal;
        // every other error code is ignored.
        if (cancelled) {
            return;
        }

        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                callback.onAuthError(true, errString);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Known acquisition codes get the app's own wording, and other codes keep the platform's
        // help text.
        switch (helpMsgId) {
            case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL:
                helpString = context.getResources().getString(R.string.fingerprint_touch_only_part);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT:
                helpString = context.getResources().getString(R.string.fingerprint_acquired_insufficient);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                helpString = context.getResources().getString(R.string.fingerprint_acquired_dirty);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW:
                helpString = context.getResources().getString(R.string.fingerprint_touch_too_slow);
                break;
            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST:
                helpString = context.getResources().getString(R.string.fingerprint_touch_too_fast);
                break;
        }

        // TextUtils.isEmpty treats null as empty, so a missing or empty help text produces no
        // callback.
        if (!TextUtils.isEmpty(helpString)) {
            callback.onAuthError(false, helpString);
        }
    }

    /**
     * A rejected finger is reported as non-terminal, with the app's not-recognized message.
     */
    @Override
    public void onAuthenticationFailed() {
        // called when the fingerprint is invalid
        callback.onAuthError(false, context.getResources().getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Passes the CryptoObject carried by the result to the caller.
        callback.onAuthenticated(result.getCryptoObject());
    }

    /**
     * In this class terminal is true only for lockout; every other report passes false.
     */
    public interface AuthCallback {
        void onAuthError(boolean terminal, CharSequence errString);

        void onAuthenticated(FingerprintManager.CryptoObject cryptoObject);
    }
}
