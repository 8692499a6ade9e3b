/*
 * Lazily creates and caches a Retrofit proxy for the push registration interface, configured with
 * the given client and endpoint, basic logging and a protobuf octet-stream converter.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.push.api.PushApi;

import retrofit.RestAdapter;
import retrofit.client.Client;
import com.avast.android.utils.retrofit.ProtoOctetStreamConverter;

public class PushApiProvider {

    private PushApi pushApi;

    public PushApi getPushApi(Client client, String endpoint) {
        // Later calls return the first proxy whatever client or endpoint they pass.
        if (pushApi == null) {
            pushApi = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setLog(new RetrofitLog())
                    .setClient(client)
                    .setConverter(new ProtoOctetStreamConverter())
                    .build()
                    .create(PushApi.class);
        }

        return pushApi;
    }

}
