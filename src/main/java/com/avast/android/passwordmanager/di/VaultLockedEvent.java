/*
 * Data-free event class; an instance carries no fields, so only its type is meaningful.
 */
package com.avast.android.passwordmanager.di;

public class VaultLockedEvent {

    public VaultLockedEvent() {

    }

}
