/*
 * Carries the values PasswordManager.initialize reads: activity names, debug flag, callbacks,
 * storage, settings, domain provider and client credentials. Configs are made only through the
 * nested Builder, whose setters each record one value and return the builder so calls can be
 * chained. build copies every builder field into a new config. Nothing is validated, so values
 * never set stay null, and debug stays false.
 */
package com.avast.android.passwordmanager.di;

public final class PasswordManagerConfig {

    /**
     * PasswordManager passes this value to setEditorActivityName; label goes to
     * setStartActivityName.
     */
    private final String activity;

    private final String label;

    /**
     * Passed to ComponentHolder.init, and passed inverted to setReleaseBuild.
     */
    private final boolean debug;

    private PasswordManagerCallbacks callbacks;

    private PasswordStorage storage;

    private PasswordManagerSettings settings;

    private AlternativeDomainsProvider tracker;

    private String clientId;

    private String clientSecret;

    private String apiKey;

    /**
     * Only Builder.build can call this. Values are copied, so changing the builder afterwards does
     * not affect a config already built. Each build() call takes a new snapshot.
     */
    private PasswordManagerConfig(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.callbacks = builder.callbacks;
        this.debug = builder.debug;
        this.storage = builder.storage;
        this.settings = builder.settings;
        this.tracker = builder.tracker;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.apiKey = builder.apiKey;
    }

    public String getActivity() {
        return activity;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDebug() {
        return debug;
    }

    public PasswordManagerCallbacks getCallbacks() {
        return callbacks;
    }

    public PasswordStorage getStorage() {
        return storage;
    }

    public PasswordManagerSettings getSettings() {
        return settings;
    }

    public AlternativeDomainsProvider getTracker() {
        return tracker;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Setters may be called in any order and repeated; the last value set wins.
     */
    public static class Builder {

        private String activity;

        private String label;

        private PasswordManagerCallbacks callbacks;

        private PasswordStorage storage;

        private PasswordManagerSettings settings;

        /**
         * Stays false unless setDebug is called, which makes a build a release build for
         * PasswordManager.
         */
        private boolean debug;

        private AlternativeDomainsProvider tracker;

        private String clientId;

        private String clientSecret;

        private String apiKey;

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setCallbacks(PasswordManagerCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setStorage(PasswordStorage storage) {
            this.storage = storage;
            return this;
        }

        public Builder setSettings(PasswordManagerSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * No checks are made here. For example, a build with nothing set yields null storage,
         * tracker and credentials, which initialize passes on as they are.
         */
        public PasswordManagerConfig build() {
            return new PasswordManagerConfig(this);
        }

        public Builder setTracker(AlternativeDomainsProvider tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

    }
}
