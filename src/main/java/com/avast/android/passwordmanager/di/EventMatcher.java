package com.avast.android.passwordmanager.di;

/**
 * Classes implementing this interface have to provide sufficient knowledge about themselves to
 * allow determining whether or not they're matching incoming set of rules.
 */
public interface EventMatcher {

    /**
     * Returns true when this item, seen on the given screen, satisfies the rule.
     */
    boolean matches(String screen, FilterRule rule);

}
