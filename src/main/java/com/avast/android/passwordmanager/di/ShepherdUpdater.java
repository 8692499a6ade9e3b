package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.Intent;

import com.avast.android.shepherd.ShepherdDownloadService;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the remote configuration from the URL given to {@link #init} into
 * {@link ShepherdSettings} and applies it ({@link AppConfig}), then announces the next update time (NEXT_UPDATE_TIME_SET), which
 * ShepherdNextUpdateTimeReceiver schedules.
 */
public final class ShepherdUpdater {
    private static final long UPDATE_INTERVAL = 24 * 60 * 60 * 1000L;

    private static Context context;
    private static String configUrl;

    private ShepherdUpdater() {
    }

    public static void init(Context appContext, String url) {
        context = appContext.getApplicationContext();
        configUrl = url;
        applyConfig(ShepherdSettings.getInstance(context).getConfig());
        // The first download, or the one due since the last run, starts with the app.
        context.startService(new Intent(context, ShepherdDownloadService.class));
    }

    private static void applyConfig(byte[] config) {
        if (config == null) {
            return;
        }
        try {
            AppConfig.apply(config);
        } catch (InvalidProtocolBufferException e) {
            ShepherdLog.info("Stored config is not valid: " + e);
        }
    }

    /**
     * Downloads only when the stored next update time has passed.
     */
    public static void update() {
        if (context != null && System.currentTimeMillis() >= ShepherdSettings.getInstance(context).getNextUpdateTime()) {
            forceUpdate();
        }
    }

    public static void forceUpdate() {
        if (context == null || configUrl == null) {
            ShepherdLog.info("Shepherd not initialized, no update");
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    ShepherdLog.info("Config download failed with HTTP " + connection.getResponseCode());
                    return;
                }
                long now = System.currentTimeMillis();
                byte[] config = AuthClient.readBytes(connection.getInputStream());
                ShepherdSettings.getInstance(context).storeConfig(config, now, now + UPDATE_INTERVAL);
                applyConfig(config);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            ShepherdLog.info("Config download failed: " + e);
            return;
        }
        context.sendBroadcast(new Intent("com.avast.android.shepherd.NEXT_UPDATE_TIME_SET").setPackage(context.getPackageName()));
    }
}
