/*
 * Holds the fixed settings the accounts library starts with, built through the nested fluent
 * Builder. A caller gets a Builder from newBuilder(), chains setters and then calls build().
 * build() checks that the context, both API base URLs and the Ffl2 instance are set, then copies
 * every builder field into a new config. The config is afterwards read only through plain getters,
 * and AvastAccountManager.applicationInit reads the AUID and the change listener from it.
 */
package com.avast.android.account;

import android.content.Context;

import com.avast.android.account.listener.AccountChangeListener;
import com.avast.android.ffl2.Ffl2;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

public class AvastAccountConfig {

    /**
     * Base URLs for the ID service in three environments; nothing here applies them, so the caller
     * passes one of them to setIdApiUrl.
     */
    public static final String ID_API_URL_PRODUCTION = "https://id.accounts.example";
    public static final String ID_API_URL_TEST = "https://idtest.accounts.example";
    public static final String ID_API_URL_DEV = "https://idtest2.accounts.example";

    /**
     * The same three environment choices for the Thor service, passed to setThorApiUrl; the dev
     * address uses plain HTTP on port 8080.
     */
    public static final String THOR_API_URL_PRODUCTION = "https://thor.accounts.example";
    public static final String THOR_API_URL_TEST = "https://thor-test.accounts.example";
    public static final String THOR_API_URL_DEV = "http://thor-dev.accounts.example:8080";

    private final Context context;
    private final String idApiUrl;
    private final String thorApiUrl;
    private final Ffl2 ffl2;
    private final String auid;
    private final List<String> customTickets;
    private final AccountChangeListener accountChangeListener;
    private final RestAdapter.LogLevel logLevel;

    private AvastAccountConfig(Builder builder) {
        this.context = builder.context;
        this.idApiUrl = builder.idApiUrl;
        this.thorApiUrl = builder.thorApiUrl;
        this.ffl2 = builder.ffl2;
        this.auid = builder.auid;
        // No copy is made: the config keeps the builder's own list, so tickets added to that
        // builder after build() also show up here.
        this.customTickets = builder.customTickets;
        this.accountChangeListener = builder.accountChangeListener;
        this.logLevel = builder.logLevel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    public String getIdApiUrl() {
        return idApiUrl;
    }

    public String getThorApiUrl() {
        return thorApiUrl;
    }

    public Ffl2 getFfl2() {
        return ffl2;
    }

    public String getAuid() {
        return auid;
    }

    public List<String> getCustomTickets() {
        return customTickets;
    }

    public AccountChangeListener getAccountChangeListener() {
        return accountChangeListener;
    }

    public RestAdapter.LogLevel getLogLevel() {
        return logLevel;
    }

    public static class Builder {

        private Context context;
        private String idApiUrl;
        private String thorApiUrl;
        private Ffl2 ffl2;
        private String auid;
        /**
         * Starts empty rather than null, so getCustomTickets returns an empty list when
         * addCustomTicket was never called; each call appends, keeping order and duplicates.
         */
        private List<String> customTickets = new ArrayList<>();
        private AccountChangeListener accountChangeListener;
        private RestAdapter.LogLevel logLevel;

        /**
         * Private so that newBuilder() is the only way to obtain a builder.
         */
        private Builder() {
        }

        public Builder setContext(android.content.Context context) {
            this.context = context;
            return this;
        }

        public Builder setIdApiUrl(String idApiUrl) {
            this.idApiUrl = idApiUrl;
            return this;
        }

        public Builder setThorApiUrl(String thorApiUrl) {
            this.thorApiUrl = thorApiUrl;
            return this;
        }

        public Builder setFfl2(Ffl2 ffl2) {
            this.ffl2 = ffl2;
            return this;
        }

        public Builder setAuid(String auid) {
            this.auid = auid;
            return this;
        }

        public Builder addCustomTicket(String customTicket) {
            customTickets.add(customTicket);
            return this;
        }

        public Builder setAccountChangeListener(AccountChangeListener accountChangeListener) {
            this.accountChangeListener = accountChangeListener;
            return this;
        }

        public Builder setLogLevel(RestAdapter.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Only these four are mandatory; auid, the change listener and the log level may stay null
         * and still pass build().
         */
        private boolean isConfigured() {
            return context != null && idApiUrl != null && thorApiUrl != null && ffl2 != null;
        }

        public AvastAccountConfig build() {
            if (!isConfigured()) {
                throw new IllegalArgumentException("Some of the mandatory arguments have not been initialized!");
            }

            return new AvastAccountConfig(this);
        }
    }
}
