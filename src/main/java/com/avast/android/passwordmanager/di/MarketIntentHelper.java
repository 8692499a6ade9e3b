/*
 * Builds and launches a view intent for an app's market details page.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helper class for building market intents
 */
public class MarketIntentHelper {

    private final Context context;

    public MarketIntentHelper(Context context) {this.context = context;}

    public Intent createMarketIntent(String packageName, String referrerSuffix) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final String marketUri = String.format("market://details?id=%s%s", packageName,
                referrerSuffix != null ? referrerSuffix : "");
        intent.setData(Uri.parse(marketUri));
        Loggers.appLog.debug("PACKAGE X " + marketUri);
        // Needed when context is not an Activity, since starting an activity from such a context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void openMarketPage(String packageName, String referrerSuffix) {
        context.startActivity(createMarketIntent(packageName, referrerSuffix));
    }
}
