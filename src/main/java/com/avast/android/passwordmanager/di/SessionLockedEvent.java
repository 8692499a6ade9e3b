/*
 * Data-free event that VaultSession posts when lockSession wipes the identity but keeps the
 * session.
 */
package com.avast.android.passwordmanager.di;

public class SessionLockedEvent {

    public SessionLockedEvent() {

    }

}
