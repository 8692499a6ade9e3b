/*
 * Builds a Retrofit proxy for PartnerIdApi on first request and keeps it. The proxy uses the HTTP
 * client taken from ApiConfig, a protobuf octet-stream converter and full request logging.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.partner.internal.api.PartnerIdApi;
import com.avast.android.utils.retrofit.ProtoOctetStreamConverter;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class PartnerIdApiClient {

    private final Converter converter;
    private Client client;
    private PartnerIdApi api;
    private RetrofitLog log;

    public PartnerIdApiClient(ApiConfig config) {
        converter = new ProtoOctetStreamConverter();
        this.client = config.getClient();
        log = new RetrofitLog();
    }

    /**
     * The argument is used as the endpoint URL. It only matters on the first call, because later
     * calls return the cached proxy whatever they pass.
     */
    public PartnerIdApi getPartnerIdApi(String appId) {
        if (api == null) {
            final String endPoint = appId;
            if (client == null) {
                throw new RuntimeException("Can't call any API calls before FFL2 is properly initialized.");
            }
            api = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(log)
                .setClient(client)
                .setConverter(converter)
                .build()
                .create(PartnerIdApi.class);
        }
        return api;
    }
}
