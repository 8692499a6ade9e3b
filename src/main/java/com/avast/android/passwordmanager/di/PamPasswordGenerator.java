/*
 * Produces passwords through a PamWrapper that the component injects at construction.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;

public class PamPasswordGenerator implements PasswordGenerator {

    PamWrapper pamWrapper;

    public PamPasswordGenerator() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public String generatePassword(int length, boolean symbols, boolean digits, boolean capitals, boolean lowercase) {
        // With no character class selected, the empty string is returned without calling the
        // wrapper; otherwise the length is passed on unchecked.
        if (!(symbols || digits || capitals || lowercase)) {
            return "";
        }
        return pamWrapper.generatePassword(length, symbols, digits, capitals, lowercase);
    }

}
