/*
 * An AutofillObject built from a package and a name, passing true to the parent.
 */
package com.avast.android.passwordmanager.di;

public class NamedAutofillRule extends AutofillObject {

    public NamedAutofillRule(String pm, String name) {
        super(pm, name, true);
    }

}
