/*
 * Registers the device for push by building a protobuf request from the configuration, the device
 * time zone, the app version name and the SIM country, then posting it through the provider's push
 * interface. A failed call is handed to the retry manager under the PUSH_REGISTRATION tag, with a
 * 30-second base delay and at most five scheduled retries.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;

/**
 * This class registers the device with the push service backend.
 */
public class PushRegistrar {

    private final PushApiProvider pushApi;
    private final PushConfig settings;


    /**
     * Create new registrar instance
     */
    public PushRegistrar(PushApiProvider pushApi, PushConfig settings) {
        this.pushApi = pushApi;
        this.settings = settings;
    }

    /**
     * Returns current push configuration object
     */
    public PushConfig getSettings() {
        return settings;
    }

    /**
     * Registers for push
     */
    public void register(String cloudId) {
        performRegistration(cloudId);
    }

    /**
     * The time zone uses the raw offset, so daylight saving is left out; an offset of 3600000 ms
     * is sent as 60.
     */
    private PushProto.RegistrationRequest buildRegistrationRequest(String registrationId, PushConfig settings) {
        PushProto.RegistrationRequest.Builder requestBuilder = PushProto.RegistrationRequest.newBuilder();

        // raw offset in minutes
        requestBuilder.setTimezoneOffset(TimeZone.getDefault().getRawOffset() / 60000);
        requestBuilder.setProductId(settings.getProductId());
        requestBuilder.setPlatform(PushProto.Platform.ANDROID);
        requestBuilder.setPushType(PushProto.PushType.GCM);
        requestBuilder.setRegistrationId(registrationId);
        requestBuilder.setGuid(settings.getGuid());
        requestBuilder.setPartnerId(settings.getPartnerId());
        requestBuilder.setInstallationId(settings.getInstallationId());
        requestBuilder.addAllAvastIds(settings.getAvastIds());

        String packageName;
        Context context = settings.getContext();
        PackageInfo packageInfo;
        try {
            // If the package lookup fails, the request goes out without an app version instead of
            // failing.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.versionName;
            requestBuilder.setAppVersion(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String simCountryIso = telephonyManager.getSimCountryIso();
            // No SIM country is sent when the SIM reports none; otherwise a fixed locale keeps the
            // upper-casing independent of the device language.
            if (!TextUtils.isEmpty(simCountryIso)) {
                requestBuilder.setSimCountry(simCountryIso.toUpperCase(Locale.US));
            }
        }

        return requestBuilder.build();
    }

    /**
     * Returns true once the server call ends without a RetrofitError; any other exception
     * propagates to the caller.
     */
    public boolean performRegistration(String cloudId) {
        PushLog.log.verbose("Registering with Acme push server");
        try {
            PushProto.RegistrationRequest request = buildRegistrationRequest(cloudId, settings);
            pushApi.getPushApi(settings.getClient(), settings.getPushServerUrl()).registerGcm(request);
            return true;
        } catch (RetrofitError e) {
            // Needs RetryManager.init to have run, and throws IllegalArgumentException unless a
            // callback was registered for this tag.
            RetryManager.getInstance().handleError(e, "PUSH_REGISTRATION", 30, 5);
            return false;
        }
    }
}
