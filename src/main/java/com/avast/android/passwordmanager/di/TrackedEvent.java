/*
 * Holds one immutable tracking event with a required category and action, and tests it against
 * filter rules for the current screen. The dispatcher hands it to the rule holder, which calls
 * matches for each rule; a true result means the event is dropped. Equality and hashing cover all
 * five fields.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

/**
 * Model class for a tracking event.
 */
public class TrackedEvent implements EventMatcher {

    private final String category;

    private final String action;

    private final String label;

    private final Long value;

    private final boolean interactive;

    /**
     * Events built without the interactive flag count as interactive, so they are not sent as
     * non-interaction hits.
     */
    protected TrackedEvent(String category, String action, String label, Long value) {
        this(category, action, label, value, true);
    }

    protected TrackedEvent(String category, String action, String label, Long value, boolean interactive) {
        // TextUtils.isEmpty rejects both null and an empty string, so either one throws.
        if (TextUtils.isEmpty(category)) {
            throw new IllegalArgumentException("Category can't be null.");
        }
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("Action can't be null.");
        }
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.interactive = interactive;
    }

    protected TrackedEvent(String category, String action, String label) {
        this(category, action, label, null);
    }

    protected TrackedEvent(String category, String action) {
        this(category, action, null, null);
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public Long getValue() {
        return value;
    }

    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public boolean matches(String screenName, FilterRule rule) {
        if (rule == null) {
            return false;
        }
        // A rule with no pattern for a field accepts that field. A set pattern fails on a null or
        // empty value, so a label pattern never matches an event that has no label.
        boolean match = PatternUtils.matches(rule.getScreenPattern(), screenName);
        // The && chain stops at the first failing field, and all four checks must pass for a
        // match.
        match = match && PatternUtils.matches(rule.getCategoryPattern(), category);
        match = match && PatternUtils.matches(rule.getActionPattern(), action);
        match = match && PatternUtils.matches(rule.getLabelPattern(), label);

        return match;
    }

    @Override
    public String toString() {
        return String.format("Tracked event, category: %s, action: %s, label: %s, value: %d, interactive event: %s",
                category, action, label, value, isInteractive() ? "yes" : "no");
    }

    @Override
    public boolean equals (Object obj){
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final TrackedEvent other = (TrackedEvent) obj;
        // Label and value may be null, so they are compared null-safely. Category and action are
        // never null after the constructor.
        return category.equals(other.category) &&
                action.equals(other.action) &&
                (label != null ? label.equals(other.label) : other.label == null) &&
                Boolean.valueOf(interactive).equals(Boolean.valueOf(other.interactive)) &&
                (value != null ? value.equals(other.value) : other.value == null);
    }

    @Override
    public int hashCode() {
        int result = category.hashCode();
        result = 31 * result + action.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, which keeps
        // hashCode consistent with equals.
        result = 31 * result + (interactive ? 1231 : 1237);
        return result;
    }
}
