/*
 * Job that records a heartbeat analytics event built from the configured prefix and value. It
 * skips the event when the threshold filter says one with the same key was sent too recently.
 * After recording, it stores the send time for that key and queues a send job to deliver the
 * event.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;

import android.content.Context;

import com.avast.android.burger.internal.BurgerMessageService;

public final class HeartBeatJob extends Job {
    AppConfig2 config;
    FingerprintStore fingerprintStore;

    HeartBeatJob() {
        ComponentInjector injector = Injection.getComponentInjector();
        if(injector != null) {
            injector.inject(this);
        }

    }

    @Override
    protected Result onRunJob(Params params) {
        // Both fields come from injection; if either is null, the run fails without being
        // rescheduled.
        if(this.config != null && this.fingerprintStore != null) {
            Context context = this.getContext();
            return sendHeartBeat(this.config, this.fingerprintStore, context)?Result.SUCCESS:Result.FAILURE;
        } else {
            Logs.logger.error("Failed to run job with tag " + params.getTag() + ". DI failed.");
            return Result.FAILURE;
        }
    }

    public static boolean sendHeartBeat(AppConfig2 config, FingerprintStore fingerprintStore, Context context) {
        int prefix = config.getPrefix();
        // A prefix of zero means it is not configured, so the method returns false and the job
        // fails.
        if(prefix == 0) {
            Logs.logger.warn("HeartBeatJob: Prefix not set");
            return false;
        } else {
            long value = config.getValue();
            HeartBeatEvent event = new HeartBeatEvent(prefix, value);
            String key = event.getKey();
            long lastSentTimestamp = fingerprintStore.getLastSent(key);
            if(ThresholdFilter.shouldIgnore(event, lastSentTimestamp)) {
                Logs.thresholdLogger.debug("HeartBeatJob: Threshold filter - ignoring event:\n" + event.toString());
            } else {
                BurgerMessageService.recordEvent(context, event);
                // Recorded after sending, so if recordEvent throws, the last-sent time is left
                // unchanged.
                fingerprintStore.setLastSent(key, System.currentTimeMillis());
                // The stored heartbeat goes out with the next send job, as EventQueue's events do.
                new DefaultJobScheduler().scheduleByTag("BurgerJob", true);
            }

            // Returns true whether the event was recorded or filtered out, so the job succeeds in
            // both cases.
            return true;
        }
    }
}
