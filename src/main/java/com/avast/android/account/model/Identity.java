package com.avast.android.account.model;

import java.util.HashMap;

/**
 * This enum describes the three ways of signing in to Avast Account: Avast, Google or Facebook.
 */
public enum Identity {
    /**
     * find() maps these ints back to constants; renumbering changes what stored ints resolve to.
     */
    AVAST(0), GOOGLE(1), FACEBOOK(2);

    private static final HashMap<Integer, Identity> sMap = new HashMap<Integer, Identity>(
            Identity.values().length);

    private final int mValue;

    static {
        for (Identity t : Identity.values()) {
            sMap.put(t.getValue(), t);
        }
    }

    Identity(int value) {
        mValue = value;
    }

    /**
     * Returns null for an int with no constant, for example find(3).
     */
    public static Identity find(int key) {
        return sMap.get(key);
    }

    public int getValue() {
        return mValue;
    }
}
