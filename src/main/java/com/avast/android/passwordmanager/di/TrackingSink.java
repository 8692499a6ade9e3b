package com.avast.android.passwordmanager.di;

import java.util.Map;

/**
 * An interface for a tracker. {@link TrackingDispatcher} can work with any number of trackers that
 * implement this interface to unify the sent hits.
 */
public interface TrackingSink {

    /**
     * Tracks a screen name.
     *
     * @param name a screen name to track
     */
    void onScreen(String name);

    /**
     * Tracks an event.
     *
     * @param event an event to dispatch
     */
    void onEvent(TrackedEvent event);

    /**
     * Passes custom dimensions to the tracker.
     */
    void onDimensions(Map<Integer, String> dimensions);

    /**
     * Passes custom metrics to the tracker.
     */
    void onMetrics(Map<Integer, Float> metrics);

}
