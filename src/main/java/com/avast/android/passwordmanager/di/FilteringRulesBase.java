package com.avast.android.passwordmanager.di;

import java.util.List;

public class FilteringRulesBase {

    protected List<String> rules;

    protected RulesListener listener;

    /**
     * Sets a new listener and passes it the current filtering rules.
     */
    public void setListener(RulesListener listener) {
        // The listener is called at once with the current rules, which are null before any bundle
        // was read.
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onRulesChanged(rules);
        }
    }

    protected boolean hasChanged(List<String> old, List<String> bundled) {
        // With no previous rules, only a non-null incoming list counts as a change.
        if (old == null) {
            // incoming bundle may or may not be empty
            return bundled != null;
        }

        // bundle contains value
        if (bundled == null || old.size() != bundled.size()) {
            return true;
        }

        // content of the lists can actually differ
        for (String oneRule : bundled) {
            if (!old.contains(oneRule)) {
                return true;
            }
        }

        // nothing has changed
        return false;
    }

}
