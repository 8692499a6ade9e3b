package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * A utility class that aggregates some common util functions for patterns.
 */
public class PatternUtils {

    /**
     * Returns true when there is no pattern, or when a non-empty value fully matches it.
     */
    public static boolean matches(Pattern pattern, String value) {
        if (pattern == null) {
            return true;
        }
        // With a pattern set, a null or empty value never matches, even if the pattern would
        // accept "".
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // The whole value must match: "home" fails against "homeScreen", but "home.*" matches it.
        return pattern.matcher(value).matches();
    }
}
