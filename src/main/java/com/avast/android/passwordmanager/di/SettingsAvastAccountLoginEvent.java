/*
 * Empty class; its instances carry no data beyond their type.
 */
package com.avast.android.passwordmanager.di;

public class SettingsAvastAccountLoginEvent {
}
