package com.avast.android.passwordmanager.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.avast.android.passwordmanager.di.LogTags;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts domain names through the native stripper and looks up Chrome on the device. The native
 * library is loaded when the class is first initialized, so every instance can call
 * stripDomainNative.
 */
public class PackageUtils {

    @Deprecated
    private Map<String, String> domainAliases = new HashMap<String, String>();

    // Provides the native implementation of stripDomainNative.
    static {
        // This runs once, at class initialization. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("domain");
    }

    public PackageUtils() {
        // The map is cleared before it is filled, so calling this again leaves exactly these three
        // entries.
        populateAliases();
    }

    private void populateAliases() {
        domainAliases.clear();
        domainAliases.put("tb.sk", "tatrabanka.sk");
        domainAliases.put("askfm.com", "ask.fm");
        domainAliases.put("blizzard.com", "battle.net");
    }

    public String getAliasedDomain(String domain) {
        // The lookup key is the output of the native call with removeSubdomainOnly true. Keys in
        // populateAliases must therefore already be in that form. A domain with no alias is
        // returned in its stripped form.
        domain = stripDomainNative(domain, true);
        return domainAliases.containsKey(domain) ? domainAliases.get(domain) : domain;
    }

    public String stripDomain(String domain) {
        return stripDomainNative(domain, false);
    }

    public native String stripDomainNative(String domain, boolean removeSubdomainOnly);

    /**
     * Attempts to parse out the version of Chrome. Requires Chrome to be installed and assumes the version number
     * begins with an integer followed by a '.'.
     *
     * @param context Context for accessing PackageManager
     * @return returns the major version number of Chrome on the device or -1 if it can't be determined.
     */
    public int getChromeVersion(Context context) {
        int version = -1;
        final String chromeId = "com.android.chrome";
        String chromeVersion;

        LogTags.mainLog.debug("GetChromeVersion - start");
        PackageManager pm = context.getPackageManager();

        try {
            chromeVersion = pm.getPackageInfo(chromeId, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogTags.mainLog.debug("GetChromeVersion - Chrome not installed on this device.");
            return version;
        }

        // The split is on a literal dot, so "12.3" gives 12.
        String[] versionArray = chromeVersion.split("\\.");
        // split drops trailing empty strings, so a name made only of dots gives an empty array and
        // -1 is returned.
        if (versionArray.length > 0) {

            try {
                version = Integer.parseInt(versionArray[0]);
            } catch (NumberFormatException e) {
                LogTags.mainLog.debug("GetChromeVersion - Unable to determine Chrome version.");
                return version;
            }

            LogTags.mainLog.debug("GetChromeVersion - version of Chrome installed on this device = " + version);
        }

        return version;
    }

    /**
     * Determines whether Chrome is installed.
     *
     * @param context Context for accessing PackageManager
     * @return returns true if Chrome is installed;
     */
    public boolean isChromeInstalled(Context context) {
        final String chromeId = "com.android.chrome";
        PackageManager pm = context.getPackageManager();

        try {
            // Only the presence of the package matters here. The returned info is discarded.
            pm.getPackageInfo(chromeId, PackageManager.GET_ACTIVITIES);
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
