/*
 * Forwards requests to PamPasswordGenerator with three of the flags moved to other positions.
 */
package com.avast.android.passwordmanager.di;

public class ReorderedPasswordGenerator implements PasswordGenerator {

    PamPasswordGenerator passwordGenerator;

    public ReorderedPasswordGenerator() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public String generatePassword(int passwordLength, boolean symbols, boolean digits, boolean capitals, boolean lowercase) {
        // For example, (12, symbols=true, digits=false, capitals=false, lowercase=true) arrives at
        // PamPasswordGenerator as symbols=false, digits=false, capitals=true, lowercase=true.
        return passwordGenerator.generatePassword(passwordLength, digits, capitals, symbols, lowercase);
    }

}
