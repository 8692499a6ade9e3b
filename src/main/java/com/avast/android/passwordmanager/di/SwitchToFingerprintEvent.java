package com.avast.android.passwordmanager.di;

/**
 * Posted when the user asks to switch to fingerprint unlock.
 */
public class SwitchToFingerprintEvent {

}
