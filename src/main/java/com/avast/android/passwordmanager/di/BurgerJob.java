/*
 * Background job that sends stored analytics events through a sender that the component injector
 * sets at construction.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

public class BurgerJob extends   Job{
    BurgerSender sender;

    BurgerJob() {
        ComponentInjector injector = Injection.getComponentInjector();
        // With no injector registered, the sender stays null and every run fails.
        if(injector != null) {
            injector.inject(this);
        }

    }

    @Override
    protected Result onRunJob(Params params) {
        Result result;
        if(sender == null) {
            Logs.logger.warn("DI failed. " + this.toString());
            result = Job.Result.FAILURE;
        } else {
            // A failed send asks the job library to reschedule rather than fail, so it is tried
            // again.
            result = sender.send()?Job.Result.SUCCESS:Job.Result.RESCHEDULE;
        }

        return result;
    }
}
