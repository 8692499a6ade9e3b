package com.avast.android.passwordmanager.di;

import java.util.EnumMap;
import java.util.Map;

/**
 * A/B switches of the remote configuration: each flag is in the state the configuration gives it,
 * and in none while it gives none.
 */
public final class FeatureFlags {

    public enum FeatureFlag {
        DISABLE_SKIP_ACCOUNT
    }

    public enum FeatureState {
        B_DISABLED
    }

    private static final Map<FeatureFlag, FeatureState> states = new EnumMap<>(FeatureFlag.class);

    private FeatureFlags() {
    }

    public static synchronized boolean isEnabled(FeatureFlag flag, FeatureState state) {
        return states.get(flag) == state;
    }
}
