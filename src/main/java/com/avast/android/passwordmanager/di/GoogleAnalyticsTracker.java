package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.UniversalHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     A helper class that handles Google Analytics tracking.
 * </p>
 */
public class GoogleAnalyticsTracker implements TrackingSink {

    private final GoogleAnalytics analytics;

    private final Tracker tracker;

    /**
     * When set, the next screen or event hit starts a new session and the flag is reset.
     */
    private volatile boolean newSession;

    private final Map<Integer, String> customDimensions = new HashMap<>();

    private final Map<Integer, Float> customMetrics = new HashMap<>();

    public GoogleAnalyticsTracker(Context context, int resId, String dimensionValue, int index) {
        analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(resId);
        // Both settings apply to every hit this tracker sends.
        tracker.enableAdvertisingIdCollection(true);
        tracker.setAnonymizeIp(true);

        // The initial dimension is only queued when it is non-empty and the index is 0 or above.
        // It goes out with the first hit.
        if (!TextUtils.isEmpty(dimensionValue) && index > -1) {
            final Map<Integer, String> dims = new HashMap<>(1);
            dims.put(index, dimensionValue);
            onDimensions(dims);
        }
    }

    /**
     * Creates an instance of GoogleAnalytics tracker to report events and screens to.
     *
     * @param context a context used to obtain {@link GoogleAnalytics}.
     * @param resId   a resource id passed to {@link GoogleAnalytics#newTracker(int)}.
     */
    public GoogleAnalyticsTracker(Context context, int resId) {
        this(context, resId, null, -1);
    }

    /**
     * Records a screen.
     *
     * @param screenName a screen name to record
     */
    @Override
    public void onScreen(String screenName) {
        if (analytics == null || tracker == null) {
            return;
        }

        // A screen name set on the Tracker also goes with later event hits from this tracker.
        tracker.setScreenName(screenName);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        if (newSession) {
            builder.setNewSession();
            newSession = false;
        }

        tracker.send(buildHit(new UniversalHitBuilder(builder)));
    }

    /**
     * Records an event.
     *
     * @param event an event to record
     */
    @Override
    public void onEvent(TrackedEvent event) {
        if (tracker == null) {
            return;
        }

        // The non-interaction flag is the inverse of isInteractive. The label may be null.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(event.getCategory(), event.getAction())
                .setLabel(event.getLabel())
                .setNonInteraction(!event.isInteractive());
        final Long value = event.getValue();
        // A value is only set when present, because setValue takes a primitive long.
        if (value != null) {
            builder.setValue(value);
        }

        if (newSession) {
            builder.setNewSession();
            newSession = false;
        }

        UniversalHitBuilder hitBuilder = new UniversalHitBuilder(builder);

        // Ecommerce fields are added to the same builder before it is built and sent.
        if (event instanceof ProductHit) {
            new HitDispatcher(tracker, hitBuilder).dispatch((ProductHit) event);
        }

        tracker.send(buildHit(hitBuilder));
    }

    /**
     * Appends incoming custom dimensions to be applied to the next hit.
     *
     * @param dimensions a map of custom dimensions to append
     */
    @Override
    public void onDimensions(Map<Integer, String> dimensions) {
        // The lock guards the pending map against a concurrent applyDimensions. A later value for
        // the same index replaces the earlier one. A null map throws.
        synchronized (this) {
            for (Map.Entry<Integer, String> dim : dimensions.entrySet()) {
                customDimensions.put(dim.getKey(), dim.getValue());
            }
        }
    }

    /**
     * Appends incoming custom metrics to be applied to the next hit.
     *
     * @param metrics a map of custom metrics to append
     */
    @Override
    public void onMetrics(Map<Integer, Float> metrics) {
        // The lock guards the pending map against a concurrent applyMetrics. A later value for the
        // same index replaces the earlier one.
        synchronized (this) {
            for (Map.Entry<Integer, Float> dim : metrics.entrySet()) {
                customMetrics.put(dim.getKey(), dim.getValue());
            }
        }
    }

    /**
     * Pending dimensions and metrics are consumed here, so each queued value goes with exactly one
     * hit, the next one.
     */
    private Map<String, String> buildHit(UniversalHitBuilder builder) {
        applyDimensions(builder);
        applyMetrics(builder);
        return builder.build();
    }

    private void applyDimensions(UniversalHitBuilder builder) {
        // don't obtain any lock for nothing
        if (!customDimensions.isEmpty()) {
            synchronized (this) {
                for (Map.Entry<Integer, String> dim : customDimensions.entrySet()) {
                    final Integer key = dim.getKey();
                    final String value = dim.getValue();
                    // Null values, such as filtered dimensions, are skipped but still removed by
                    // the clear below.
                    if (value != null) {
                        builder.setCustomDimension(key, value);
                    }
                }
                customDimensions.clear();
            }
        }
    }

    private void applyMetrics(UniversalHitBuilder builder) {
        // don't obtain any lock for nothing
        if (!customMetrics.isEmpty()) {
            synchronized (this) {
                for (Map.Entry<Integer, Float> dim : customMetrics.entrySet()) {
                    final Integer key = dim.getKey();
                    final Float value = dim.getValue();
                    // Null values are skipped but still removed by the clear below.
                    if (value != null) {
                        builder.setCustomMetric(key, value);
                    }
                }
                customMetrics.clear();
            }
        }
    }
}
