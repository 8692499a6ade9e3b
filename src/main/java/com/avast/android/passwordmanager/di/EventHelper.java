package com.avast.android.passwordmanager.di;

/**
 * Application-scoped helper the component provides to PasswordManagerApplication; it has no
 * members yet.
 */
public class EventHelper {
}
