/*
 * Builds the list of device identities for sync: it fetches authorized and awaiting identities
 * from syncFacade, logs their counts and merges them. Awaiting ones come first; authorized ones
 * follow, minus the current device and any whose first segment is "bak".
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.model.DeviceIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceIdentityLoader extends ListLoader<DeviceIdentity> {

    SyncFacade syncFacade;

    LoginController loginController;

    public DeviceIdentityLoader(Context context) {
        super(context);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public List<DeviceIdentity> buildResults() {
        final List<PamcoreIdentity> authorizedIdentities = syncFacade.getAuthorizedIdentities();
        Loggers.appLog.debug("DeviceIdentityLoader - authorizedIdentities=" + authorizedIdentities.size());
        final List<PamcoreIdentity> pendingIdentities = syncFacade.getAwaitingIdentities();
        Loggers.appLog.debug("DeviceIdentityLoader - pendingIdentities=" + pendingIdentities.size());

        return mergeIdentities(authorizedIdentities, pendingIdentities);
    }

    /**
     * For 2 pending and 3 authorized identities, where one authorized key matches this device and
     * another starts with "bak", the result has 3 entries: the 2 pending, then 1 authorized.
     */
    private List<DeviceIdentity> mergeIdentities(List<PamcoreIdentity> authorizedIdentities, List<PamcoreIdentity> pendingIdentities) {
        // Presized to the combined count, which is the most the result can hold.
        final List<DeviceIdentity> results = new ArrayList<>(authorizedIdentities.size() + pendingIdentities.size());

        // pending identities go first
        for (PamcoreIdentity identity : pendingIdentities) {
            results.add(DeviceIdentity.ofRemote(identity));
        }

        for (PamcoreIdentity identity : authorizedIdentities) {
            // skip the current device
            if (!Arrays.equals(loginController.getIdentityId(), identity.getKey())) {
                final DeviceIdentity real = DeviceIdentity.ofLocal(identity);

                if (!"bak".equals(real.getFirstSegment())) {
                    results.add(real);
                }
            }
        }

        return results;
    }
}
