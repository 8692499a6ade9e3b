/*
 * Lazily builds one Retrofit proxy for the heartbeat interface, with basic logging, a protobuf
 * octet-stream converter and the caller's client, and returns that same proxy on every later call.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.push.api.HearBeatApi;

import retrofit.RestAdapter;
import retrofit.client.Client;
import com.avast.android.utils.retrofit.ProtoOctetStreamConverter;

public class HearBeatApiProvider {

    private HearBeatApi hearBeatApi;

    public HearBeatApi getHearBeatApi(Client client, String endpoint) {
        // Once cached, the client and endpoint passed on later calls are ignored.
        if (hearBeatApi == null) {
            hearBeatApi = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setLog(new RetrofitLog())
                    .setClient(client)
                    .setConverter(new ProtoOctetStreamConverter())
                    .build()
                    .create(HearBeatApi.class);
        }

        return hearBeatApi;
    }

}
