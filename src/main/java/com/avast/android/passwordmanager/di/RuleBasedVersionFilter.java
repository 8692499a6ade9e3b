/*
 * Checks a version, given as a sequence of integers, against a set of parsed text rules guarded by
 * a read-write lock. setRules reparses only when the new list differs, ignoring order, from the
 * last one accepted. matches succeeds when any '-' rule matches the version. Readers share the
 * lock; replacing rules takes the write lock.
 */
package com.avast.android.passwordmanager.di;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RuleBasedVersionFilter implements VersionFilter {
    private final ReentrantReadWriteLock lock;
    private final Lock writeLock;
    private final Lock readLock;
    /**
     * Parsed rules; invalid strings are left out, so this list can be shorter than ruleStrings.
     */
    private List<VersionRule> rules;
    /**
     * Starts null, so the first non-null list is always parsed.
     */
    private List<String> ruleStrings;

    public RuleBasedVersionFilter(List<String> rules) {
        this.lock = new ReentrantReadWriteLock();
        this.writeLock = this.lock.writeLock();
        this.readLock = this.lock.readLock();
        this.ruleStrings = null;
        this.setRules(rules);
    }

    @Override
    public boolean matches(Iterable<Integer> version) {
        this.readLock.lock();

        try {
            // rules is null only when the constructor got null, because setRules ignores null; in
            // that case nothing matches.
            if (this.rules == null) {
                return false;
            }

            Iterator<VersionRule> iterator = this.rules.iterator();

            VersionRule rule;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                // The loop ends only at a type-1 rule ('-' prefix) that matches; '+' rules never
                // make this return true. For example, rules ["-1.*"] match version [1,2].
                rule = iterator.next();
            } while (1 != rule.type || !rule.matches3(version));
        } finally {
            this.readLock.unlock();
        }

        return true;
    }

    @Override
    public void setRules(List<String> rules) {
        // A null list is ignored and the current rules stay.
        if (rules != null) {
            this.readLock.lock();

            boolean unchanged;
            try {
                // The comparison needs only the read lock, so an unchanged update does not block
                // concurrent matches calls.
                unchanged = !rulesDiffer(rules, this.ruleStrings);
            } finally {
                this.readLock.unlock();
            }

            if (!unchanged) {
                this.writeLock.lock();

                try {
                    this.ruleStrings = rules;
                    List<VersionRule> parsedRules = new ArrayList<>();
                    // An empty list clears all rules, so matches returns false for every version.
                    if (!rules.isEmpty()) {
                        for (String ruleString : rules) {
                            VersionRule rule = VersionRule.parse(ruleString);
                            if (rule != null) {
                                parsedRules.add(rule);
                            }
                        }
                    }

                    this.rules = parsedRules;
                } finally {
                    this.writeLock.unlock();
                }

            }
        }
    }

    /**
     * Order-insensitive: equal sizes and every entry of each list present in the other means no
     * change. With duplicates, ["a","a"] against old ["a","b"] differs, and so does ["a","b"]
     * against old ["a","a"].
     */
    private static boolean rulesDiffer(List<String> newRules, List<String> oldRules) {
        if (oldRules != null && newRules.size() == oldRules.size()) {
            Iterator<String> iterator = oldRules.iterator();

            String rule;
            do {
                if (!iterator.hasNext()) {
                    return !oldRules.containsAll(newRules);
                }

                rule = iterator.next();
            } while (newRules.contains(rule));

            return true;
        } else {
            return true;
        }
    }
}
