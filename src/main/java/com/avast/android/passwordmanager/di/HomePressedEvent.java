/*
 * Marker event without fields; only its class distinguishes it.
 */
package com.avast.android.passwordmanager.di;

public class HomePressedEvent {
}
