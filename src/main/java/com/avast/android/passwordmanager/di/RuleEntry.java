/*
 * Pairs a RuleSpec with a type that tells whether it sits at a list index (INDEXED) or stands
 * alone (SINGLE, with index -1).
 */
package com.avast.android.passwordmanager.di;

public class RuleEntry {
    public static final int INDEXED = 1;
    public static final int SINGLE = 0;
    public final int index;
    public final RuleSpec rule;
    public final int ruleType;

    public RuleEntry(int index, RuleSpec rule) {
        this.index = index;
        this.rule = rule;
        this.ruleType = INDEXED;
    }

    public RuleEntry(RuleSpec rule) {
        this.index = -1;
        this.rule = rule;
        this.ruleType = SINGLE;
    }

    /**
     * Picks the constructor by ruleType. Any other value only logs and returns null, so callers
     * must check for it.
     */
    public static RuleEntry create(int ruleType, int index, RuleSpec rule) {
        RuleEntry entry = null;
        switch (ruleType) {
        case SINGLE:
            entry = new RuleEntry(rule);
            break;
        case INDEXED:
            entry = new RuleEntry(index, rule);
            break;
        default:
            Logger.d("Unknown rule type");
        }
        return entry;
    }
}
