/*
 * Holds the immutable settings for an API client: product, Android context, Retrofit client and
 * app id. Instances are made only through Builder. The Builder's setters chain, and build() throws
 * IllegalStateException unless all four values are set.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import retrofit.client.Client;

public class ApiConfig {

    /**
     * Each product carries a short code string that getCode returns.
     */
    public static enum Product {
        AAT("aat"), //
        ABK("abk"), //
        ACL("acl"), //
        /**
         * This code packs three alternatives separated by '|', unlike the single codes of the
         * other constants.
         */
        AMS("ams|ams5|hp"), //
        APM("apm"), //
        ASL("asl"), //
        FEED_SDK("afsdk"); //

        private final String code;


        private Product(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }


    private final Product product;

    private final Context context;

    private final Client client;

    private final String appId;

    /**
     * Copies the builder's values, so changing the builder later does not affect an ApiConfig that
     * has already been built.
     */
    private ApiConfig(Builder builder) {
        this.product = builder.product;
        this.context = builder.context;
        this.client = builder.client;
        this.appId = builder.appId;
    }


    public Product getProduct() {
        return product;
    }


    public Context getContext() {
        return context;
    }


    public Client getClient() {
        return client;
    }


    public String getAppId() {
        return appId;
    }


    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * This field is public, unlike the others, so callers can assign it without setProduct;
         * build() still checks it for null.
         */
        public Product product;

        private Context context;

        private Client client;

        private String appId;

        public Builder setProduct(Product product) {
            this.product = product;
            return this;
        }


        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        public Builder setClient(Client client) {
            this.client = client;
            return this;
        }


        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }


        public ApiConfig build() throws IllegalStateException {
            // Holds the builder's monitor while it checks the fields and copies them into the new
            // config.
            synchronized (this) {
                if (!isComplete()) {
                    throw new IllegalStateException("Mandatory params are not set.");
                }

                return new ApiConfig(this);
            }
        }


        private boolean isComplete() {
            // A null for any of the four values makes the builder incomplete; empty strings are
            // accepted as an app id.
            return this.product != null //
                    && this.context != null //
                    && this.client != null //
                    && this.appId != null;
        }
    }
}
