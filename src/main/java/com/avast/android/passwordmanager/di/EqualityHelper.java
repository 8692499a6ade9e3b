/*
 * Null-safe equality: two nulls are equal, null never equals a non-null, and otherwise a.equals(b)
 * decides.
 */
package com.avast.android.passwordmanager.di;

public class EqualityHelper {

    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
