/*
 * Data-free event that VaultSession posts after lockSession logs out and stops the session.
 */
package com.avast.android.passwordmanager.di;

public class SessionLoggedOutEvent {

    public SessionLoggedOutEvent() {

    }

}
