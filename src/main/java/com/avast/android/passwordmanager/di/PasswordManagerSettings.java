/*
 * Declares one lookup from a long id to an int position.
 */
package com.avast.android.passwordmanager.di;

public interface PasswordManagerSettings {

    int indexOf(long id);

}
