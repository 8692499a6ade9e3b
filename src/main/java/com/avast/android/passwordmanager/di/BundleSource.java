package com.avast.android.passwordmanager.di;

import android.os.Bundle;

/**
 * Turns each configuration it is given into a Bundle and hands it to its listener.
 */
public abstract class BundleSource<T> {

    private Bundle bundle = new Bundle();

    private BundleListener listener;

    public void setListener(BundleListener listener) {
        this.listener = listener;
    }

    /**
     * The last bundle built, empty before the first update. Never null.
     */
    public Bundle getBundle() {
        return bundle;
    }

    protected void update(T config) {
        bundle = toBundle(config);
        if (listener != null) {
            listener.onBundleChanged(bundle);
        }
    }

    protected abstract Bundle toBundle(Object param);
}
