/*
 * Schedules the app's background jobs with the job library. schedule creates persisted periodic
 * jobs, and scheduleByTag creates one-off jobs with timing set per tag. schedule always cancels
 * pending requests for the tag before building a new one; scheduleByTag cancels them only when
 * asked. All methods share the job manager singleton's state.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;

import java.util.concurrent.TimeUnit;

public final class DefaultJobScheduler implements JobScheduler {

    /**
     * Backoff start for expedited requests built by buildRequest; 5 minutes is 300000 ms.
     */
    private static final long RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(5L);

    public DefaultJobScheduler() {
    }

    @Override
    public void schedule(long jobIntervalMs, String tag) {
        this.schedule(jobIntervalMs, tag, true);
    }

    @Override
    public void schedule(long jobIntervalMs, String tag, boolean reschedule) {
        // Cancelling first keeps this path from leaving an older request for the tag pending next
        // to the new one.
        this.cancelExisting(tag);
        this.buildRequest(tag, false, jobIntervalMs, reschedule).schedule();
    }

    @Override
    public void scheduleByTag(String tag, boolean reschedule) {
        // When reschedule is false, earlier requests for the tag are not cancelled.
        if(reschedule) {
            JobManager.instance().cancelAllForTag(tag);
        }

        JobRequest request;
        switch(tag) {
            case "HeartBeatJob":
                // setExact(100) asks for a run about 100 ms from now.
                request = new JobRequest.Builder("HeartBeatJob")
                        .setExact(100L)
                        .build();
                request.schedule();
                break;
            case "DeviceInfoJob":
                // Device info runs between 1 and 10 minutes from now and retries with a linear
                // backoff that starts at 10 seconds.
                request = new JobRequest.Builder("DeviceInfoJob")
                        .setExecutionWindow(TimeUnit.MINUTES.toMillis(1L), TimeUnit.MINUTES.toMillis(10L))
                        .setBackoffCriteria(TimeUnit.SECONDS.toMillis(10L), JobRequest.BackoffPolicy.LINEAR)
                        .build();
                request.schedule();
                break;
            case "BurgerJob":
                request = new JobRequest.Builder("BurgerJob")
                        .setExact(1L)
                        .build();
                request.schedule();
                break;
            default:
                // An unknown tag is only logged; nothing is scheduled.
                Logs.logger.warn("Unknown tag for scheduling");
        }

    }

    @Override
    public boolean isScheduled(String tag) {
        // The job manager lists only pending requests; an empty set gives false.
        return !JobManager.instance().getAllJobRequestsForTag(tag).isEmpty();
    }

    private JobRequest buildRequest(String jobTag, boolean isExpedited, long jobIntervalMs, boolean reschedule) {
        // Intervals below 60000 ms are raised to one minute, so 30000 becomes 60000. The upper
        // bound is Long.MAX_VALUE, so no value is ever too high.
        long intervalMs = clampInterval(jobIntervalMs, 60000L, 9223372036854775807L, "interval");
        // Requests persist, need a connected network, and when reschedule is set they replace a
        // pending request with the same tag.
        JobRequest.Builder builder = (new JobRequest.Builder(jobTag)).setPersisted(true).setRequiredNetworkType(JobRequest.NetworkType.CONNECTED).setRequiresCharging(false).setUpdateCurrent(reschedule);
        if(!isExpedited) {
            builder.setPeriodic(intervalMs);
        } else {
            // The window uses the unclamped interval: 600000 ms gives a window from 1 ms to 300000
            // ms.
            builder.setExecutionWindow(1L, jobIntervalMs / 2L);
            builder.setBackoffCriteria(RETRY_DELAY_MS, JobRequest.BackoffPolicy.EXPONENTIAL);
        }

        return builder.build();
    }

    private static long clampInterval(long value, long minValue, long maxValue, String description) {
        long result = value;
        if(value < minValue) {
            Logs.logger.warn("%s is out of range of [%d, %d] (too low). Using minimum. Check configuration", new Object[]{description, Long.valueOf(minValue), Long.valueOf(maxValue)});
            result = minValue;
        } else if(value > maxValue) {
            Logs.logger.warn("%s is out of range of [%d, %d] (too high). Using maximum. Check configuration", new Object[]{description, Long.valueOf(minValue), Long.valueOf(maxValue)});
            result = maxValue;
        }

        return result;
    }

    /**
     * Cancels the pending requests for the tag (the only ones the job manager lists); running
     * ones are left alone.
     */
    private void cancelExisting(String jobTag) {
        JobManager jobManager = JobManager.instance();
        for (JobRequest job : jobManager.getAllJobRequestsForTag(jobTag)) {
            jobManager.cancel(job.getJobId());
        }
    }
}
