package com.avast.android.passwordmanager.di;

import java.util.HashMap;
import java.util.Map;

/**
 * The A/B groups of the account onboarding step (A: it can be skipped, B: it cannot), as the
 * analytics custom dimension that carries the group.
 */
public final class AccountGroups {

    private static final int DIMENSION_INDEX = 1;

    private AccountGroups() {
    }

    public static Map<Integer, String> groupA() {
        return group("A");
    }

    public static Map<Integer, String> groupB() {
        return group("B");
    }

    private static Map<Integer, String> group(String name) {
        Map<Integer, String> dimensions = new HashMap<>();
        dimensions.put(DIMENSION_INDEX, name);
        return dimensions;
    }
}
