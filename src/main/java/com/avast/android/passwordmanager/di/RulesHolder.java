package com.avast.android.passwordmanager.di;

import java.util.List;

/**
 * Class that holds information whether or not the incoming data should be filtered or let through.
 */
public interface RulesHolder {

    void setRules(List<String> rules);

    /**
     * Returns true when the event, seen on the given screen, matches a held rule.
     */
    boolean matches(String screen, EventMatcher event);

}
