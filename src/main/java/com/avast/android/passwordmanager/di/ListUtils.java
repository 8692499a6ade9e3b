/*
 * Compares an incoming list with a stored one. With nothing stored, null or empty input counts as
 * unchanged.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;

public final class ListUtils {

    public static boolean isDifferent(List incoming, List existing) {
        if (existing != null) {
            return !existing.equals(incoming);
        }
        return incoming != null && !incoming.isEmpty();
    }

}
