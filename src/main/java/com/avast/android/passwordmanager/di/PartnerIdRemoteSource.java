package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.avast.android.partner.internal.api.PartnerIdApi;

import retrofit.RetrofitError;

import java.io.IOException;

/**
 * Remote data source for Partner ID service.
 */
public class PartnerIdRemoteSource {

    private final Context context;

    private final PartnerIdApi partnerIdApi;

    /**
     * Creates {@link PartnerIdRemoteSource} instance.
     *
     * @param context      application context
     * @param partnerIdApi Retrofit API interface used by {@link PartnerIdRemoteSource}
     */
    public PartnerIdRemoteSource(Context context, PartnerIdApi partnerIdApi) {
        this.context = context;
        this.partnerIdApi = partnerIdApi;
    }

    /**
     * Backup partner ID on backend
     *
     * @param partnerId to be backed up
     * @return true if backup was success otherwise false
     */
    public boolean backupPartnerId(String partnerId) {
        // Success means no RetrofitError was thrown. A null response still counts as success.
        boolean success = false;

        final PartnerIdMessages.Request.Builder requestBuilder = buildRequest();

        final PartnerIdMessages.Request request = requestBuilder
                .setPartnerId(partnerId)
                .build();

        try {
            final PartnerIdMessages.Response response = partnerIdApi.sendRequest(request);
            if (response != null) {
                PartnerLog.log.verbose("Received response with partner id : " + response.getPartnerId());
            }

            success = true;
        } catch (RetrofitError error) {
            logRequestError(error);
        }

        return success;
    }

    /**
     * Fetches partner ID backup from backend for current device
     *
     * @return partner ID from backup or NULL if there is no backup or the request failed other
     * than by a network error
     * @throws IOException on a network error, so the server's backup is not taken for missing
     */
    public String fetchPartnerId() throws IOException {
        // The request carries no partner ID. Returns null on a non-network request error or a null
        // response.
        final PartnerIdMessages.Request.Builder requestBuilder = buildRequest();

        final PartnerIdMessages.Request request = requestBuilder.build();

        String partnerId = null;

        try {
            final PartnerIdMessages.Response response = partnerIdApi.sendRequest(request);

            if (response != null) {
                partnerId = response.getPartnerId();

                PartnerLog.log.verbose("Received response with partner id : " + partnerId);
            } else {
                PartnerLog.log.verbose("Received null response");
            }
        } catch (RetrofitError error) {
            logRequestError(error);
            if (RetrofitError.Kind.NETWORK.equals(error.getKind())) {
                throw new IOException(error);
            }
        }

        return partnerId;
    }

    private void logRequestError(RetrofitError error) {
        final String message = "Retrofit request failed. Kind:" + error.getKind() + " message:" + error.getMessage();

        // Network errors are logged only at verbose level. All other kinds are logged as warnings.
        if (RetrofitError.Kind.NETWORK.equals(error.getKind())) {
            PartnerLog.log.verbose(error, message);
        } else {
            PartnerLog.log.warn(error, message);
        }
    }

    private PartnerIdMessages.Request.Builder buildRequest() {
        final String deviceId = DeviceIdProvider.getDeviceId(context);
        final String packageName = context.getPackageName();

        // 0 when the package info cannot be read. The request is still sent.
        final long installTime = getFirstInstallTime();

        return PartnerIdMessages.Request.newBuilder()
                .setDeviceId(deviceId)
                .setFirstInstallTime(installTime)
                .setPackageName(packageName);
    }

    private long getFirstInstallTime() {
        long firstInstallTime = 0;

        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            PartnerLog.log.wtf("Unable to obtain package manager");
        } else {
            try {
                final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo == null) {
                    PartnerLog.log.wtf("Unable to obtain PackageInfo about self.");
                } else {
                    firstInstallTime = packageInfo.firstInstallTime;
                }
            } catch (PackageManager.NameNotFoundException e) {
                PartnerLog.log.wtf(e, "Unable to obtain PackageInfo about self.");
            }
        }

        return firstInstallTime;
    }
}
