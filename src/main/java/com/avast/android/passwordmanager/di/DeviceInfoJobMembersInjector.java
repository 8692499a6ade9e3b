/*
 * Dagger members injector for the device-info job. After the base job type's injector runs, it
 * sets the job's fingerprint store from the provider, so the job gets whatever instance that
 * provider returns on each injection.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceInfoJobMembersInjector implements MembersInjector<DeviceInfoJob> {
    private final MembersInjector<Job> membersInjector;

    private final Provider<FingerprintStore> fingerprintStoreProvider;

    public DeviceInfoJobMembersInjector(MembersInjector<Job> membersInjector, Provider<FingerprintStore> fingerprintStoreProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fingerprintStoreProvider != null;
        this.fingerprintStoreProvider = fingerprintStoreProvider;
    }

    @Override
    public void injectMembers(DeviceInfoJob instance) {
        // A null job is rejected with NullPointerException before any injection starts, rather
        // than failing partway through.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.membersInjector.injectMembers(instance);
            instance.fingerprintStore = this.fingerprintStoreProvider.get();
        }
    }

    public static MembersInjector<DeviceInfoJob> create(MembersInjector<Job> membersInjector, Provider<FingerprintStore> fingerprintStoreProvider) {
        return new DeviceInfoJobMembersInjector(membersInjector, fingerprintStoreProvider);
    }
}
