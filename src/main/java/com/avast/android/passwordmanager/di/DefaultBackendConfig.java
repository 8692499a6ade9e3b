/*
 * Picks the authentication and analytics hosts once, in the constructor, from the configured
 * environment; the getters only return those values.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.R;

public class DefaultBackendConfig implements BackendConfig {
    private final String authHost;
    private final String analyticsHost;

    @Override
    public String getAuthHost() {
        return this.authHost;
    }

    @Override
    public String getAnalyticsHost() {
        return this.analyticsHost;
    }

    public DefaultBackendConfig(AppConfig2 config) {
        String _authHost;
        String _analyticsHost;
        // Production and Test share an auth host but read different analytics URLs from string
        // resources. Dev uses fixed hosts and also enables developer tools as a side effect of
        // construction.
        switch(config.getEnvironment()) {
            case Production:
                _authHost = "login.example";
                _analyticsHost = config.getContext().getString(R.string.burger_analytics_url);
                break;
            case Test:
                _authHost = "login.example";
                _analyticsHost = config.getContext().getString(R.string.burger_analytics_url_test);
                break;
            case Dev:
                _authHost = "login-dev.example";
                _analyticsHost = "https://metrics-dev.example";
                DevTools.enable();
                break;
            default:
                // A null environment throws NullPointerException at the switch before this point.
                throw new IllegalArgumentException("Illegal backend type " + config.getEnvironment());
        }

        this.authHost = _authHost;
        this.analyticsHost = _analyticsHost;
    }
}
