/*
 * Holds the most recently applied remote configuration in a static field and tells every
 * registered ConfigListener whenever apply parses a new one. TrackingSettings and BurgerSettings
 * sit at positions 0 and 1 of the top-level message. Each message exposes its fields through
 * getters that cast the value stored at a fixed index. apply and addListener are synchronized on
 * the class, so registration and delivery from different threads take turns. A parse failure in
 * apply leaves both the previous configuration and the listener list as they were.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;

import com.google.protobuf.*;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote configuration (Shepherd) in force: the message ShepherdUpdater downloads, told to
 * every ConfigListener (the bundle builders) when it is applied.
 */
public final class AppConfig extends LiteMessage {

    /**
     * Called on the thread that runs apply or addListener, while the class lock is held.
     */
    public interface ConfigListener {
        void onConfigChanged(AppConfig config);
    }

    /**
     * Duplicates are allowed, so a listener that is added twice is told twice.
     */
    private static final List<ConfigListener> listeners = new ArrayList<>();

    /**
     * Null until the first apply succeeds; only apply assigns it.
     */
    private static AppConfig current;

    /** A listener added after a configuration was applied is told it at once. */
    public static synchronized void addListener(ConfigListener listener) {
        listeners.add(listener);
        // A late registrant catches up here: if a configuration is already applied, the new
        // listener gets it at once instead of waiting for the next apply.
        if (current != null) {
            listener.onConfigChanged(current);
        }
    }

    /** Parses the downloaded configuration and tells the listeners. */
    public static synchronized void apply(byte[] data) throws InvalidProtocolBufferException {
        // If parsing throws, current keeps its old value and the loop below is never reached.
        current = PARSER.parseFrom(data);
        // Iterating over a copy lets a callback call addListener without a
        // ConcurrentModificationException. A listener added that way gets current from addListener
        // itself, not a second time from this loop.
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged(current);
        }
    }

    public TrackingSettings getTrackingSettings() {
        // Reads position 0 of the top-level KINDS, where the TrackingSettings default instance
        // stands.
        return (TrackingSettings) get(0);
    }

    public BurgerSettings getBurgerSettings() {
        return (BurgerSettings) get(1);
    }

    /** Screen and event filtering of Google Analytics. */
    public static final class TrackingSettings extends LiteMessage {
        /**
         * Each entry's position is the index its getter reads, from 0 to 4. Entries wrapped in
         * rep(...) come back as lists, the others as single values. Inserting an entry shifts
         * every later getter's field.
         */
        private static final Object[] KINDS = {rep(BYTES), STRING, rep(INT32), STRING, rep(STRING)};

        public static final Parser<TrackingSettings> PARSER = new AbstractParser<TrackingSettings>() {
            @Override
            public TrackingSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return new TrackingSettings(input, registry);
            }
        };

        /**
         * Must stay below KINDS: static fields initialize in source order, so declared earlier,
         * KINDS.length would hit a null array.
         */
        private static final TrackingSettings defaultInstance = new TrackingSettings(new Object[KINDS.length]);

        private TrackingSettings(Object[] values) {
            super(KINDS, values);
        }

        private TrackingSettings(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, registry);
        }

        @Override
        protected TrackingSettings create(Object[] values) {
            return new TrackingSettings(values);
        }

        @Override
        public TrackingSettings getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<TrackingSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public List<ByteString> getFilteringRules() {
            return (List<ByteString>) get(0);
        }

        public String getCustomDimensions() {
            return (String) get(1);
        }

        public List<Integer> getFilteredDimensions() {
            return (List<Integer>) get(2);
        }

        public String getConfigVersion() {
            return (String) get(3);
        }

        /** One bundle per A/B test, its name under "test". */
        public ArrayList<Bundle> getAbnTests() {
            // Builds a fresh list on each call from the names at index 4. For example, names "x"
            // and "y" give two bundles whose "test" keys hold "x" and "y"; no names give an empty
            // list.
            ArrayList<Bundle> tests = new ArrayList<>();
            for (Object name : (List<?>) get(4)) {
                Bundle test = new Bundle();
                test.putString("test", (String) name);
                tests.add(test);
            }
            return tests;
        }

        public static final class Builder extends LiteMessage.Builder<TrackingSettings, Builder> {
            /**
             * The builder is reached only through newBuilderForType, starting from the empty
             * default instance.
             */
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /** Sending and filtering of the usage telemetry. */
    public static final class BurgerSettings extends LiteMessage {
        /**
         * Positions 0 to 5 pair with the getters below: envelope capacity, sending interval, queue
         * capacity, heartbeat interval, client telemetry flag and filtering rules. Each getter's
         * cast (Integer, Long, Boolean, List) matches the kind in its slot.
         */
        private static final Object[] KINDS = {INT32, INT64, INT32, INT64, BOOL, rep(BYTES)};

        public static final Parser<BurgerSettings> PARSER = new AbstractParser<BurgerSettings>() {
            @Override
            public BurgerSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return new BurgerSettings(input, registry);
            }
        };

        private static final BurgerSettings defaultInstance = new BurgerSettings(new Object[KINDS.length]);

        private BurgerSettings(Object[] values) {
            super(KINDS, values);
        }

        private BurgerSettings(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            super(KINDS, input, registry);
        }

        @Override
        protected BurgerSettings create(Object[] values) {
            return new BurgerSettings(values);
        }

        @Override
        public BurgerSettings getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Parser<BurgerSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public int getEnvelopeCapacity() {
            return (Integer) get(0);
        }

        public long getSendingInterval() {
            return (Long) get(1);
        }

        public int getQueueCapacity() {
            return (Integer) get(2);
        }

        public long getHeartBeatInterval() {
            return (Long) get(3);
        }

        public boolean isClientTelemetry() {
            return (Boolean) get(4);
        }

        public List<ByteString> getFilteringRules() {
            return (List<ByteString>) get(5);
        }

        public static final class Builder extends LiteMessage.Builder<BurgerSettings, Builder> {
            private Builder() {
                super(defaultInstance);
            }
        }
    }

    /**
     * The two sub-message slots hold nested default instances instead of kind tags. Reading them
     * initializes TrackingSettings and BurgerSettings before AppConfig's own defaultInstance is
     * built.
     */
    private static final Object[] KINDS = {TrackingSettings.defaultInstance, BurgerSettings.defaultInstance};

    public static final Parser<AppConfig> PARSER = new AbstractParser<AppConfig>() {
        @Override
        public AppConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return new AppConfig(input, registry);
        }
    };

    private static final AppConfig defaultInstance = new AppConfig(new Object[KINDS.length]);

    private AppConfig(Object[] values) {
        super(KINDS, values);
    }

    private AppConfig(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        super(KINDS, input, registry);
    }

    @Override
    protected AppConfig create(Object[] values) {
        return new AppConfig(values);
    }

    @Override
    public AppConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<AppConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType() {
        return new Builder();
    }

    public static final class Builder extends LiteMessage.Builder<AppConfig, Builder> {
        private Builder() {
            super(defaultInstance);
        }
    }
}
