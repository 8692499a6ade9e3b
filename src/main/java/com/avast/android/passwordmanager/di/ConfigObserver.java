/*
 * Subscribes every new instance to AppConfig changes in its constructor and passes each changed
 * config to update from BundleSource.
 */
package com.avast.android.passwordmanager.di;

public abstract class ConfigObserver extends BundleSource<AppConfig> {

    protected AppConfig.ConfigListener mListener = new AppConfig.ConfigListener() {
        @Override
        public void onConfigChanged(AppConfig config) {
            update(config);
        }
    };

    public ConfigObserver() {
        super();
        AppConfig.addListener(mListener);
    }
}
