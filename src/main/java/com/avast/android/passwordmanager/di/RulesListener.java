package com.avast.android.passwordmanager.di;

import java.util.List;

/**
 * An interface to offer a new set of filtering rules to the tracker.
 */
public interface RulesListener {

    /**
     * Gets called when value of filtering rules was changed.
     *
     * @param rules filtering rules to dispatch
     */
    void onRulesChanged(List<String> rules);
}
