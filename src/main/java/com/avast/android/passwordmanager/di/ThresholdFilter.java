package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.di.BurgerProtos.Record;

/**
 * Checks on a recorded event: its first entry is the product id, the rest its path.
 */
public final class ThresholdFilter {

    private ThresholdFilter() {
    }

    public static boolean isValid(Record record) {
        return record != null && !record.getEntries().isEmpty();
    }

    /**
     * Complete once the product id is set.
     */
    public static boolean isComplete(Record record) {
        return record.getEntries().get(0) != 0;
    }

    /**
     * A heartbeat is dropped while its interval since the last one sent has not passed.
     */
    public static boolean shouldIgnore(HeartBeatEvent event, long lastSent) {
        return System.currentTimeMillis() - lastSent < event.getInterval();
    }

    public static String describe(Record record) {
        return "entries=" + record.getEntries() + ", data=" + record.getData().size() + " bytes";
    }
}
