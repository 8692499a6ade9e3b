/*
 * Builds up to two initial characters from primary, or from secondary when primary is empty, and
 * upper-cases only the first. For example, ("alpha", x) gives "Al", ("", "b") gives "B", and two
 * empty inputs give "".
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

public final class InitialsHelper {

    public static String initialsOf(final String primary, final String secondary) {
        String source = "";
        final int maxLength = 2;
        if (TextUtils.isEmpty(primary)) {
            if (TextUtils.isEmpty(secondary)) {
                return source;
            } else {
                source = secondary.substring(0, secondary.length() <= 1 ? 1 : maxLength);
            }
        } else {
            source = primary.substring(0, primary.length() <= 1 ? 1 : maxLength);
        }
        return source.substring(0, 1).toUpperCase() + source.substring(1);
    }
}
