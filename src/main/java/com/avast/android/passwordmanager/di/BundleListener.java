package com.avast.android.passwordmanager.di;

import android.os.Bundle;

/**
 * Told each time a BundleSource has built a new bundle.
 */
public interface BundleListener {

    void onBundleChanged(Bundle bundle);
}
