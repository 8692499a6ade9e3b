/*
 * Reads the filtering-rule list from a Bundle, keeps it when it differs from the stored list, and
 * then notifies the listener.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;

import java.util.ArrayList;

public class FilteringRulesUpdater extends FilteringRulesBase {

    public void readBundle(Bundle bundle) {
        ArrayList<String> bundledRules = bundle.getStringArrayList("trackingFilteringRules");

        if (!hasChanged(bundledRules, this.rules)) {
            return;
        }

        this.rules = bundledRules;

        if (listener != null) {
            listener.onRulesChanged(this.rules);
        }
    }

}
