package com.avast.android.passwordmanager.di;

/**
 * A marker interface for the account component
 */
public interface AvastAccountInjector extends AccountComponent {
}
