/*
 * Turns the custom-dimension string and the filtered-index list from an incoming Bundle into a map
 * of dimension index to value, and notifies the listener only when that map differs from the
 * previous one. Each call builds a fresh map. The configured index gets the value unless that
 * index is filtered, and every filtered index is mapped to null.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A class that takes care of custom dimensions values reading from incoming {@link Bundle} and
 * processing it.
 */
public class CustomDimensionsUpdater extends DimensionsBase {

    private final int dimensionIndex;

    /**
     * Holds the last filtered-index list seen, and becomes null when a later bundle has no such
     * list.
     */
    private ArrayList<Integer> filteredDimensions;

    private String dimensionsValue;

    public CustomDimensionsUpdater(int dimensionIndex) {
        this.dimensionIndex = dimensionIndex;
    }

    public void readBundle(Bundle bundle) {
        final String value = bundle.getString("trackingCustomDimensions");
        ArrayList<Integer> filtered = bundle.getIntegerArrayList("trackingFilteredDimensions");

        final Map<Integer, String> customDimensions = new HashMap<>();

        if (ListUtils.isDifferent(filtered, filteredDimensions)) {
            filteredDimensions = filtered;
        }

        // An empty string is stored as null, so an empty value and a missing value compare equal.
        String bundled = TextUtils.isEmpty(value) ? null : value;
        if (!TextUtils.equals(dimensionsValue, bundled)) {
            dimensionsValue = bundled;
        }

        if (!isFiltered(filteredDimensions)) {
            customDimensions.put(dimensionIndex, dimensionsValue);
        }

        // Example: index 5, value "A" and filtered [3] give {5="A", 3=null}, while filtered [5]
        // gives {5=null}.
        if (filteredDimensions != null && !filteredDimensions.isEmpty()) {
            for (int i = 0, size = filteredDimensions.size(); i < size; i++) {
                customDimensions.put(filteredDimensions.get(i), null);
            }
        }

        if (hasChanged(this.customDimensions, customDimensions)) {
            this.customDimensions = customDimensions;
            if (listener != null) {
                listener.onDimensionsChanged(this.customDimensions);
            }
        }
    }

    private final boolean isFiltered(ArrayList<Integer> filteredDimensions) {
        if (filteredDimensions == null || filteredDimensions.isEmpty()) {
            return false;
        }
        return filteredDimensions.contains(dimensionIndex);
    }
}
