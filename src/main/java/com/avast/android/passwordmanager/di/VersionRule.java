/*
 * Parses one rule string into a kind and a compiled regex, and tests a version by joining its
 * numbers with dots and matching the whole string. The first character picks the kind, and the
 * rest must fit VERSION_PATTERN before it is compiled.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionRule {
    /**
     * Accepts dot-separated segments that are each digits or a single '*', such as "1.2", "*" or
     * "3.*.1".
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("(((\\d+|\\*{1}){1}\\.)*(\\d+|\\*{1}){1})");
    /**
     * 1 for a '-' prefix and 2 for '+'; the filter reads this value.
     */
    final int type;
    private final Pattern pattern;

    private VersionRule(int type, Pattern pattern) {
        this.type = type;
        this.pattern = pattern;
    }

    public boolean matches3(Iterable<Integer> version) {
        String versionString = toVersionString(version);
        Matcher matcher = pattern.matcher(versionString);
        // matches needs the whole string to match, so rule "1.2" does not match version 1.2.3.
        return matcher.matches();
    }

    private static String toVersionString(Iterable<Integer> objects) {
        StringBuilder builder = new StringBuilder();
        Iterator<Integer> iterator = objects.iterator();
        if (!iterator.hasNext()) {
            return "";
        } else {
            builder.append(iterator.next());

            while (iterator.hasNext()) {
                builder.append(".").append(iterator.next());
            }

            return builder.toString();
        }
    }

    public static VersionRule parse(String ruleString) {
        int type;
        // Strings shorter than two characters, and those starting with any other character, give
        // null.
        if (!TextUtils.isEmpty(ruleString) && ruleString.length() >= 2) {
            char firstChar = ruleString.charAt(0);
            switch (firstChar) {
                case '+':
                    type = 2;
                    break;
                case '-':
                    type = 1;
                    break;
                default:
                    return null;
            }

            // The rule text is compiled as a regex as it stands (a leading '*' gets a '.' before it),
            // so '.' and '*' keep their regex meaning. For example "1.*" matches "1.2.3".
            String versionRule = ruleString.substring(1);
            if (!VERSION_PATTERN.matcher(versionRule).matches()) {
                Logs.logger.warn("Invalid rule was ignored, rule: " + ruleString);
                return null;
            } else {
                // For rule "+*", the regex becomes ".*", which matches every version.
                Pattern pattern = Pattern.compile(versionRule.startsWith("*") ? "." + versionRule : versionRule);
                return new VersionRule(type, pattern);
            }
        } else {
            return null;
        }
    }
}
