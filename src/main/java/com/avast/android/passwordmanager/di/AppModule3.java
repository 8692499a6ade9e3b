/*
 * Supplies the telemetry client's parts: preference-backed credential storage, an event store
 * named "burger_events", a service client, and a Retrofit interface aimed at BackendConfig's
 * analytics host.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.burger.internal.server.ServerInterface;
import com.avast.android.utils.retrofit.ProtoOctetStreamConverter;

import retrofit.RestAdapter;

/**
 * Module of the Burger client: its stores and its connection to the analytics host of the
 * backend config.
 */
public class AppModule3 {

    private final Context context;

    private final AppConfig2 config;

    private final BackendConfig backendConfig;

    public AppModule3(Context context, AppConfig2 config, BackendConfig backendConfig) {
        // Keeps the application context rather than the one passed in, so the module never holds
        // on to a short-lived screen context.
        this.context = context.getApplicationContext();
        this.config = config;
        this.backendConfig = backendConfig;
    }

    Context getContext() {
        return context;
    }

    AppConfig2 getConfig() {
        return config;
    }

    CredentialStorage provideCredentialStorage(Context context) {
        return new PreferencesCredentialStorage(context);
    }

    EventStoreConfig provideEventStoreConfig() {
        return new EventStoreConfig("burger_events");
    }

    EventStore provideEventStore(EventStoreConfig config) {
        return new EventStore(config);
    }

    ServiceClient provideServiceClient() {
        return new DefaultServiceClient();
    }

    ServerInterface provideServerInterface() {
        // A new RestAdapter is built on each call, and the host is read at that moment; bodies are
        // converted as protocol buffer octet streams.
        return new RestAdapter.Builder()
                .setEndpoint(backendConfig.getAnalyticsHost())
                .setConverter(new ProtoOctetStreamConverter())
                .setLog(new RetrofitLog())
                .build()
                .create(ServerInterface.class);
    }
}
