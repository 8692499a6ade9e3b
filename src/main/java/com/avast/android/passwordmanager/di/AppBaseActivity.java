package com.avast.android.passwordmanager.di;

/**
 * Base of the app's screens.
 */
public class AppBaseActivity extends ToolbarActivity {

    protected boolean requestWindowFeatureCompat(int featureId) {
        return supportRequestWindowFeature(featureId);
    }
}
