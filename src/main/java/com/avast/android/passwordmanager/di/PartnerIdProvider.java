/*
 * Looks up the partner ID from three sources: an OEM value read from system files on a background
 * thread, the stored preference and an app string resource. A successful OEM lookup is cached in
 * validated and partnerId, and the single-thread executor is then shut down. After that, later
 * calls return the cached ID without reading the files again.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PartnerIdProvider {

    private final ApiConfig config;

    private final PartnerIdPreferences preferences;

    private boolean validated;

    private String partnerId;

    private ExecutorService executor;

    PartnerIdProvider(ApiConfig config, PartnerIdPreferences preferences) {
        this.config = config;
        this.preferences = preferences;
        executor = Executors.newSingleThreadExecutor();
    }

    public String getStoredPartnerId() {
        return preferences.getPartnerId();
    }

    public String getPartnerIdFromResources() {
        final Context context = config.getContext();
        // getIdentifier returns 0 when the app has no string resource named partner_id, and that
        // case gives an empty string.
        final int resId = context.getResources().getIdentifier("string/partner_id", null, context.getPackageName());
        return resId > 0 ? context.getString(resId) : "";
    }

    public String getOemPartnerId() {
        return validateOemPartnerId() ? done(partnerId) : null;
    }

    /**
     * shutdownNow interrupts any read still running, and nulling the field makes this step run
     * once. It is only reached after validation succeeded, so validateOemPartnerId returns early
     * and never touches the null executor.
     */
    private String done(String partnerId) {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        return partnerId;
    }

    private boolean validateOemPartnerId() {
        if (validated) {
            return true;
        }

        SystemPartnerIdReader oemIdReader = new SystemPartnerIdReader();

        try {
            // Waits at most one second. On a timeout or failure the reader is closed to end a
            // blocked read and false is returned, so the next call submits a fresh read.
            partnerId = executor.submit(oemIdReader).get(1, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            IoUtils.closeQuietly(oemIdReader.reader);
            PartnerLog.log.warn(e, "Unable to retrieve OEM partnerId before timeout.");
            return false;
        } catch (ExecutionException | InterruptedException e) {
            IoUtils.closeQuietly(oemIdReader.reader);
            PartnerLog.log.warn(e, "Unable to retrieve OEM partnerId");
            return false;
        }

        if (!TextUtils.isEmpty(partnerId) && !"broken_partner_id".equals(partnerId)) {
            if (isMatchingPartnerId(partnerId)) {
                validated = true;
                return true;
            } else {
                PartnerLog.log.verbose("Found non matching OEM partnerId: " + partnerId);
                return false;
            }
        } else {
            if ("broken_partner_id".equals(partnerId)) {
                PartnerLog.log.verbose("Found broken OEM partnerId:" + partnerId);
            }
            return false;
        }
    }

    /**
     * @param oempartnerId partner Id read from the system files
     * @return true when partner ID matches the product name
     */
    private boolean isMatchingPartnerId(String oempartnerId) {
        // The pattern matches the product code when it is preceded by an underscore. The second
        // alternative also needs a trailing underscore, so it only matches where the first one
        // already does. With code pwm, vendor_pwm and vendor_pwm_1 match, but pwm alone does not.
        // The code is inserted into the pattern unquoted.
        final String productName = config.getProduct().getCode();
        final Pattern pattern = Pattern.compile(String.format("(?<=_)(%s)|(?<=_)(%s)(?=_)", productName, productName));
        final Matcher matcher = pattern.matcher(oempartnerId);
        return matcher.find();
    }
}
