package com.avast.android.passwordmanager.di;

import android.support.v4.util.ArrayMap;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Central point for all reported tracking events and screens.
 */
public class TrackingDispatcher {

    private Map<String, Object> extras = new ArrayMap<>();

    private String screenName;

    private List<TrackingSink> trackers;

    RulesHolder rules;

    private BundleSource bundleProvider;

    /**
     * Creates an instance of {@link TrackingDispatcher}.
     *
     * @param customDimensionIndex an index to map a custom value as a dimension. Pass {@code -1}
     *                             to turn off custom dimensions
     */
    public TrackingDispatcher(List<? extends TrackingSink> trackers, BundleSource bundleProvider, int customDimensionIndex) {
        final FilteringRulesUpdater rulesUpdater = new FilteringRulesUpdater();
        // Any index of 0 or above enables custom dimensions, and -1 or lower disables them.
        final CustomDimensionsUpdater updater = customDimensionIndex > -1
                ? new CustomDimensionsUpdater(customDimensionIndex)
                : null;

        if (bundleProvider != null) {
            this.bundleProvider = bundleProvider;
            this.bundleProvider.setListener(new BundleListener() {
                @Override
                public void onBundleChanged(Bundle bundle) {
                    rulesUpdater.readBundle(bundle);
                    if (updater != null) {
                        updater.readBundle(bundle);
                    }
                }
            });
        }

        // The list must not be null. It is copied before the initial bundle read below, because
        // the dimension callback iterates this.trackers.
        this.trackers = new ArrayList<>();
        this.trackers.addAll(trackers);

        // setListener calls back at once with the updater's rules, still null here. So this.rules
        // becomes an empty FilteringRules rather than staying null.
        rulesUpdater.setListener(new RulesListener() {
            @Override
            public void onRulesChanged(List<String> rules) {
                TrackingDispatcher.this.updateRules(rules);
            }
        });

        if (updater != null) {
            // setListener calls back at once with null dimensions, which the null check below
            // ignores.
            updater.setListener(new DimensionsListener() {
                @Override
                public void onDimensionsChanged(Map<Integer, String> dimensions) {
                    if (dimensions != null) {
                        TrackingDispatcher.this.trackCustomDimensions(dimensions);
                    }
                }
            });
        }

        // The first bundle is read only after both listeners are set, so its rules and dimensions
        // reach this dispatcher. getBundle must not return null, because readBundle reads from it
        // directly.
        if (this.bundleProvider != null) {
            Bundle bundle = this.bundleProvider.getBundle();
            rulesUpdater.readBundle(bundle);
            if (updater != null) {
                updater.readBundle(bundle);
            }
        }

    }

    public TrackingDispatcher(List<? extends TrackingSink> trackers, BundleSource bundleProvider) {
        this(trackers, bundleProvider, -1);
    }

    private void updateRules(List<String> rules) {
        // Later rule sets reuse the same holder, whose setRules swaps its filter list under a
        // lock.
        if (this.rules == null) {
            this.rules = new FilteringRules(rules);
        } else {
            this.rules.setRules(rules);
        }
    }

    /**
     * Tracks a screen hit. Sends it via all the trackers.
     *
     * @param screenName the screen name to send to the trackers
     */
    public void trackScreen(String screenName) {
        // A null cast to TrackingSink becomes a one-element array holding null. A null first
        // element means all of this dispatcher's trackers.
        trackScreen(screenName, (TrackingSink) null);
    }

    /**
     * Tracks a screen hit. Sends it via all the trackers, or via the list of trackers specified.
     *
     * @param screenName    the screen name to send to the trackers
     * @param trackers      the trackers to send {@code screenName} to. If it's {@code null} or empty, all
     *                      the trackers belonging to this {@link TrackingDispatcher} instance will receive it
     */
    public void trackScreen(String screenName, TrackingSink... trackers) {
        // shortcut empty screen names, invalid
        if (TextUtils.isEmpty(screenName)) {
            throw new IllegalArgumentException("ScreenName cannot be null or empty");
        }
        // The screen name is kept even when the screen is filtered, because later events are
        // matched against the last screen.
        this.screenName = screenName;

        // With no rules loaded, no screen is filtered.
        if (isScreenFiltered(screenName)) {
            // we don't track any hits for this screen
            return;
        }

        // send to the trackers
        if (trackers != null && trackers.length != 0 && trackers[0] != null) {
            for (TrackingSink tracker : trackers) {
                tracker.onScreen(screenName);
            }
        } else {
            for (TrackingSink tracker : this.trackers) {
                tracker.onScreen(screenName);
            }
        }

    }

    /**
     * Tracks an event to all the trackers belonging to this {@link TrackingDispatcher} instance.
     *
     * @param event the event to be tracked
     */
    public void trackEvent(TrackedEvent event) {
        trackEvent(event, (TrackingSink) null);
    }

    /**
     * Tracks an event to a certain set of trackers, if they're provided or to all the trackers associated
     * with this {@link TrackingDispatcher}.
     *
     * @param event    the event to be tracked
     * @param trackers the tracker to send {@code event} to
     */
    public void trackEvent(TrackedEvent event, TrackingSink... trackers) {
        // Null dimension and metric maps are skipped by the calls they reach.
        trackEvent(event, null, null, trackers);
    }

    public void trackEvent(TrackedEvent event, Map<Integer, String> customDimensions,
                           Map<Integer, Float> customMetrics, TrackingSink... trackers) {
        // check filtering rules against the event on the last tracked screen
        if (matchesRule(screenName, event)) {
            // event was filtered, we do not track it
            return;
        }

        // Dimensions and metrics go out before the event. GoogleAnalyticsTracker queues them and
        // attaches them to this event's hit.
        trackCustomDimensions(customDimensions, trackers);
        trackCustomMetrics(customMetrics, trackers);

        // send to the trackers
        if (trackers != null && trackers.length != 0 && trackers[0] != null) {
            for (TrackingSink tracker : trackers) {
                tracker.onEvent(event);
            }
        } else {
            for (TrackingSink tracker : this.trackers) {
                tracker.onEvent(event);
            }
        }

    }

    /**
     * Tracks custom dimensions values to all the trackers belonging to this {@link TrackingDispatcher} instance.
     *
     * @param customDimensions the values to send to trackers.
     */
    public void trackCustomDimensions(Map<Integer, String> customDimensions) {
        trackCustomDimensions(customDimensions, (TrackingSink) null);
    }

    /**
     * Tracks custom dimensions values to certain set of trackers, if they're provided or to all the
     * trackers associated with this {@link TrackingDispatcher} instance.
     *
     * @param customDimensions the values to send to trackers.
     * @param trackers         the trackers to send {@code customDimensions} to
     */
    public void trackCustomDimensions(Map<Integer, String> customDimensions, TrackingSink... trackers) {
        // A null or empty map sends nothing to any tracker.
        if (customDimensions == null || customDimensions.isEmpty()) {
            // no custom dimensions are set
            return;
        }

        // send to the trackers
        if (trackers != null && trackers.length != 0 && trackers[0] != null) {
            for (TrackingSink tracker : trackers) {
                tracker.onDimensions(customDimensions);
            }
        } else {
            for (TrackingSink tracker : this.trackers) {
                tracker.onDimensions(customDimensions);
            }
        }
    }

    /**
     * Tracks custom metrics values to certain set of trackers, if they're provided or to all the
     * trackers associated with this {@link TrackingDispatcher} instance.
     *
     * @param customMetrics the values to send to trackers.
     * @param trackers         the trackers to send {@code customMetrics} to
     */
    public void trackCustomMetrics(Map<Integer, Float> customMetrics, TrackingSink... trackers) {
        // A null or empty map sends nothing to any tracker.
        if (customMetrics == null || customMetrics.isEmpty()) {
            // no custom metrics are set
            return;
        }

        // send to the trackers
        if (trackers != null && trackers.length != 0 && trackers[0] != null) {
            for (TrackingSink tracker : trackers) {
                tracker.onMetrics(customMetrics);
            }
        } else {
            for (TrackingSink tracker : this.trackers) {
                tracker.onMetrics(customMetrics);
            }
        }
    }

    public boolean matchesRule(String screenName, EventMatcher event) {
        // True means the event is dropped. A null event, or no rules at all, never filters.
        if (event == null || rules == null) {
            return false;
        }
        return rules.matches(screenName, event);
    }

    private boolean isScreenFiltered(String screenName) {
        if (rules == null) {
            return false;
        }
        return rules.matches(screenName, null);
    }

}
