/*
 * Contract for producing a password of a given length from the selected character classes.
 */
package com.avast.android.passwordmanager.di;

public interface PasswordGenerator {

    String generatePassword(int passwordLength, boolean symbols, boolean digits, boolean capitals, boolean lowercase);

}
