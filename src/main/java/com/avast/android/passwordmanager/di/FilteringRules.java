/*
 * Keeps the parsed filter rules and reports whether an event on a given screen matches any of
 * them. Both methods lock on the instance, so a matching pass never sees the list while it is
 * being replaced.
 */
package com.avast.android.passwordmanager.di;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds parsed filtering rules and matches events against them.
 */
public class FilteringRules implements RulesHolder {

    private List<FilterRule> filters;

    public FilteringRules(List<String> rules) {
        setRules(rules);
    }

    @Override
    public boolean matches(String screen, EventMatcher rawEvent) {
        // A null event returns false before any rule is looked at.
        if (rawEvent == null) {
            return false;
        }

        synchronized (this) {
            for (FilterRule rule : filters) {
                if (rawEvent.matches(screen, rule)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void setRules(List<String> rules) {
        synchronized (this) {
            List<FilterRule> rulesList = new ArrayList<FilterRule>();
            if (rules != null) {
                for (String rule : rules) {
                    FilterRule filter = FilterRule.parse(rule);
                    // Strings that FilterRule.parse rejects are dropped without notice. A null
                    // list leaves no rules, so nothing matches.
                    if (filter != null) {
                        rulesList.add(filter);
                    }
                }
            }
            this.filters = rulesList;
        }
    }
}
