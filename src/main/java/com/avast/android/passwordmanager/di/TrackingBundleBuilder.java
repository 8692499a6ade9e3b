/*
 * Builds a Bundle of tracking settings from an AppConfig given to toBundle. It holds the filtering
 * rules as UTF-8 strings, the custom dimensions text and the filtered dimension numbers.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class TrackingBundleBuilder extends ConfigObserver {

    @Override
    protected Bundle toBundle(Object param) {
        return buildBundle((AppConfig) param);
    }

    protected Bundle buildBundle(AppConfig config) {
        Bundle result = new Bundle();
        AppConfig.TrackingSettings tracking = config.getTrackingSettings();
        result.putStringArrayList("trackingFilteringRules", toRuleNames(tracking
                .getFilteringRules()));
        result.putString("trackingCustomDimensions",
                tracking.getCustomDimensions());

        List<Integer> filteredDimensions = tracking.getFilteredDimensions();

        // Unlike the rules, this key is left out when the list is null. The list is copied into an
        // ArrayList because putIntegerArrayList takes one.
        if (filteredDimensions != null) {
            result.putIntegerArrayList(
                    "trackingFilteredDimensions",
                    new ArrayList<Integer>(filteredDimensions));
        }

        return result;
    }

    private ArrayList<String> toRuleNames(List<ByteString> filteringRules) {
        ArrayList<String> result = new ArrayList<String>();

        // Null rules give an empty list.
        if (filteringRules != null) {
            for (ByteString rule : filteringRules) {
                result.add(rule.toStringUtf8());
            }
        }

        return result;
    }
}
