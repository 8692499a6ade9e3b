/*
 * Holds the settings that Ffl2 reads in applicationInit and restore: the app context, the auth
 * server URL, an optional Retrofit HTTP client and whether account use is allowed. The private
 * constructor means instances come only from Builder.build(), which rejects a config that lacks a
 * context or a URL, so the getters for those two never return null.
 */
package com.avast.android.ffl2;

import android.content.Context;

import retrofit.client.Client;

/**
 * FFL2 config.
 */
public class Ffl2Config {

    /**
     * Scheme and host (and port), with no path.
     */
    public static final String AUTH_SERVER_URL_TEST = "http://127.0.0.1:47332";
    public static final String AUTH_SERVER_URL_PRODUCTION = "http://127.0.0.1:47332";

    private Context mApplicationContext;    // mandatory
    private String mAuthServerUrl;          // mandatory
    /**
     * When this is null, Ffl2 builds an Ok3Client instead.
     */
    private Client mRetrofitClient;         // optional
    private boolean mIsAccountAllowed;


    private Ffl2Config(Builder builder) {
        mApplicationContext = builder.mApplicationContext;
        mAuthServerUrl = builder.mAuthServerUrl;
        mRetrofitClient = builder.mRetrofitClient;
        mIsAccountAllowed = builder.mIsAccountAllowed;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public String getAuthServerUrl() {
        return mAuthServerUrl;
    }

    public Client getRetrofitClient() {
        return mRetrofitClient;
    }

    public boolean isAccountAllowed() {
        return mIsAccountAllowed;
    }

    /**
     * Builder for FFl2 config.
     */
    public static class Builder {

        private Context mApplicationContext;
        private String mAuthServerUrl;
        private Client mRetrofitClient;
        /**
         * Stays false unless setIsAccountAllowed(true) is called; Ffl2.allowAccount can later
         * enable accounts at runtime without changing this config.
         */
        private boolean mIsAccountAllowed = false;

        private Builder() {
        }

        public Builder setApplicationContext(Context applicationContext) {
            mApplicationContext = applicationContext;
            return this;
        }

        public Builder setAuthServerUrl(String authServerUrl) {
            mAuthServerUrl = authServerUrl;
            return this;
        }

        public Builder setRetrofitClient(Client retrofitClient) {
            mRetrofitClient = retrofitClient;
            return this;
        }

        public Builder setIsAccountAllowed(boolean isAccountAllowed) {
            mIsAccountAllowed = isAccountAllowed;
            return this;
        }

        /**
         * Only presence is checked, not content, so an empty URL string still passes.
         */
        private boolean isValid() {
            return mApplicationContext != null && mAuthServerUrl != null;
        }

        /**
         * Throws rather than returning a partial config; for example
         * newBuilder().setAuthServerUrl(url).build() with no context fails here.
         */
        public Ffl2Config build() {
            if (isValid()) {
                return new Ffl2Config(this);
            } else {
                throw new IllegalArgumentException("Some mandatory arguments are missing");
            }
        }
    }
}
