package com.avast.android.passwordmanager.di;

import java.util.Map;

public class DimensionsBase {

    protected Map<Integer, String> customDimensions;

    protected DimensionsListener listener;

    /**
     * Sets a new listener and passes it the current custom dimensions.
     */
    public void setListener(DimensionsListener listener) {
        // The listener is called at once with the current map, which is null before any bundle was
        // read.
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onDimensionsChanged(customDimensions);
        }
    }

    /**
     * Two nulls count as unchanged and exactly one null counts as changed. Two maps are otherwise
     * compared with Map.equals.
     */
    protected boolean hasChanged(Map<Integer, String> old, Map<Integer, String> bundled) {
        if (bundled == null) {
            // incoming bundle is empty
            return old != null;
        }

        // bundle contains value
        return old == null || !old.equals(bundled);
    }

}
