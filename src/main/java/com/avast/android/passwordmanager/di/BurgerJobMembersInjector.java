/*
 * Dagger members injector for the send job. It runs the base job type's injector first, then sets
 * the job's sender from a provider, so each injection gets whatever instance that provider
 * returns.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BurgerJobMembersInjector implements MembersInjector<BurgerJob> {
    private final MembersInjector<Job> membersInjector;

    private final Provider<BurgerSender> senderProvider;

    public BurgerJobMembersInjector(MembersInjector<Job> membersInjector, Provider<BurgerSender> senderProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert senderProvider != null;
        this.senderProvider = senderProvider;
    }

    @Override
    public void injectMembers(BurgerJob instance) {
        if(instance == null) {
            // A null job is rejected before either injector step runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-type members go first, so the subclass field is set last.
            this.membersInjector.injectMembers(instance);
            instance.sender = this.senderProvider.get();
        }
    }

    public static MembersInjector<BurgerJob> create(MembersInjector<Job> membersInjector, Provider<BurgerSender> senderProvider) {
        return new BurgerJobMembersInjector(membersInjector, senderProvider);
    }
}
