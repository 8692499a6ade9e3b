/*
 * An AutofillObject made from a title, package name and icon URL.
 */
package com.avast.android.passwordmanager.di;

public class AutofillRule extends AutofillObject {

    public AutofillRule(String title, String packageName, String iconUrl) {
        super(title, packageName, iconUrl);
    }

}
