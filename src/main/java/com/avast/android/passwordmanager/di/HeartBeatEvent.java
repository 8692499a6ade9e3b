package com.avast.android.passwordmanager.di;

/**
 * The periodic "still installed" event of the product; sent at most once per interval.
 */
public final class HeartBeatEvent extends BaseEvent {

    private final long interval;

    public HeartBeatEvent(int productId, long interval) {
        super(builder().setProjectId(productId));
        this.interval = interval;
    }

    /** The key its last-sent time is stored under. */
    public String getKey() {
        return "HeartBeatEvent";
    }

    public long getInterval() {
        return interval;
    }
}
