/*
 * Lazily builds and keeps one Retrofit IdApi and one ThorApi. Each runs over a VaarClient wrapping
 * an Ffl2 client, and both share a protobuf octet-stream converter and a logger. Clients are
 * captured only in the constructor: if Ffl2 gives no client then, that client stays null and every
 * later call to the matching getter throws RuntimeException. The URL passed to a getter takes
 * effect only when that API is first built; later calls return the cached instance whatever URL
 * they pass.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.account.AvastAccountConfig;
import com.avast.android.account.internal.api.IdApi;
import com.avast.android.account.internal.api.ThorApi;
import com.avast.android.ffl2.Ffl2;
import com.avast.android.ffl2.api.Ffl2Client;
import com.avast.android.utils.retrofit.ProtoOctetStreamConverter;
import com.avast.android.vaar.retrofit.client.VaarClient;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * Provides REST client references to make REST calls to Thor/ID server. Uses VAAR clients and
 * a Proto Retrofit converter.
 */
public class IdApiProvider {

    private final Converter converter = new ProtoOctetStreamConverter();
    private VaarClient idClient;
    private VaarClient thorClient;
    private IdApi idApi;
    private ThorApi thorApi;
    private RetrofitLog logger;
    private RestAdapter.LogLevel logLevel;

    public IdApiProvider(AvastAccountConfig config) {
        Ffl2 ffl2 = config.getFfl2();

        if (ffl2.getClient() != null) {
            idClient = new VaarClient(ffl2.getClient());
        }

        // ThorApi uses the client from getClientRootClientIdOnly, which is separate from the
        // client IdApi uses.
        Ffl2Client fflClient = ffl2.getClientRootClientIdOnly();
        if (fflClient != null) {
            thorClient = new VaarClient(fflClient);
        }

        logger = new RetrofitLog();
        logLevel = config.getLogLevel();
    }

    public IdApi getIdApi(String url) {
        if (idApi == null) {
            if (idClient == null) {
                throw new RuntimeException("Can't call any ID API calls before FFL2 is properly initialized.");
            }
            RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setLog(logger)
                    .setClient(idClient)
                    .setConverter(converter);

            // Without a configured level, the RestAdapter builder keeps its default log level.
            if (logLevel != null) {
                builder.setLogLevel(logLevel);
            }

            idApi = builder.build().create(IdApi.class);
        }
        return idApi;
    }

    public ThorApi getThorApi(String url) {
        if (thorApi == null) {
            if (thorClient == null) {
                throw new RuntimeException("Can't call any Thor API calls before FFL2 is properly initialized.");
            }
            RestAdapter.Builder builder = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setLog(logger)
                    .setClient(thorClient)
                    .setConverter(converter);

            if (logLevel != null) {
                builder.setLogLevel(logLevel);
            }

            thorApi = builder.build().create(ThorApi.class);
        }
        return thorApi;
    }
}
