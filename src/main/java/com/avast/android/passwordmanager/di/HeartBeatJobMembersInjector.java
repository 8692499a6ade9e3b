/*
 * Dagger members injector for the heartbeat job. It runs the base job type's injector, then fills
 * the configuration field and the fingerprint-store field from their two providers, in that order.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeartBeatJobMembersInjector implements MembersInjector<HeartBeatJob> {
    private final MembersInjector<Job> membersInjector;

    private final Provider<AppConfig2> configProvider;

    private final Provider<FingerprintStore> fingerprintStoreProvider;

    public HeartBeatJobMembersInjector(MembersInjector<Job> membersInjector, Provider<AppConfig2> configProvider, Provider<FingerprintStore> fingerprintStoreProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert fingerprintStoreProvider != null;
        this.fingerprintStoreProvider = fingerprintStoreProvider;
    }

    @Override
    public void injectMembers(HeartBeatJob instance) {
        // A null job raises NullPointerException before any provider is called, so no instances
        // are created for it.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.membersInjector.injectMembers(instance);
            // Each injection calls both providers, so the job holds the instances they return at
            // that moment.
            instance.config = this.configProvider.get();
            instance.fingerprintStore = this.fingerprintStoreProvider.get();
        }
    }

    public static MembersInjector<HeartBeatJob> create(MembersInjector<Job> membersInjector, Provider<AppConfig2> configProvider, Provider<FingerprintStore> fingerprintStoreProvider) {
        return new HeartBeatJobMembersInjector(membersInjector, configProvider, fingerprintStoreProvider);
    }
}
