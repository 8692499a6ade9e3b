package com.avast.android.passwordmanager.di;

import java.util.Map;

/**
 * An interface to offer a new set of dimensions to the tracker.
 */
public interface DimensionsListener {

    /**
     * Gets called when value of custom dimensions was changed.
     *
     * @param dimensions the values to inform the tracker about
     */
    void onDimensionsChanged(Map<Integer, String> dimensions);
}
