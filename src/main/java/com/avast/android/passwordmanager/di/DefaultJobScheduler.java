package com.avast.android.passwordmanager.di;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class DefaultJobScheduler implements JobScheduler {

    /**
     * Backoff start used only for expedited requests.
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
        // Pending requests for the tag are cancelled first, so only the new request stays pending.
        this.cancelExisting(tag);
        // Always built non-expedited here, so the request is periodic.
        this.buildRequest(tag, false, jobIntervalMs, reschedule).schedule();
    }

    @Override
    public void scheduleByTag(String tag, boolean reschedule) {
        if(reschedule) {
            // Cancels every request for the tag, pending or not, before adding a new one.
            JobManager.getInstance().cancelAllForTag(tag);
        }

        JobRequest request;
        switch(tag) {
            case "HeartBeatJob":
                request = new JobRequest.Builder("HeartBeatJob")
                        .setInterval(100L)
                        .build();
                request.schedule();
                break;
            case "DeviceInfoJob":
                request = new JobRequest.Builder("DeviceInfoJob")
                        .setExecutionWindow(TimeUnit.MINUTES.toMillis(1L), TimeUnit.MINUTES.toMillis(10L))
                        .setBackoffCriteria(TimeUnit.SECONDS.toMillis(10L), JobRequest.BackoffPolicy.LINEAR)
                        .build();
                request.schedule();
                break;
            case "BurgerJob":
                request = new JobRequest.Builder("BurgerJob")
                        .setInterval(1L)
                        .build();
                request.schedule();
                break;
            default:
                // Unknown tags schedule nothing and are only logged.
                Logs.logger.d("Unknown tag for scheduling");
        }

    }

    @Override
    public boolean isScheduled(String tag) {
        // True if any request for the tag is pending; an empty set gives false.
        Set pendingJobs = JobManager.getInstance().getJobRequests(tag);
        int i = pendingJobs.size();
        if(i == 1) {
            JobRequest jobs = ((JobRequest[])pendingJobs.toArray(new JobRequest[1]))[0];
            return jobs.isPending();
        } else if(i <= 1) {
            return false;
        } else {
            Iterator iterator = pendingJobs.iterator();

            while(iterator.hasNext()) {
                JobRequest job = (JobRequest)iterator.next();
                if(job.isPending()) {
                    return true;
                }
            }

            return false;
        }
    }

    private JobRequest buildRequest(String jobTag, boolean isExpedited, long jobIntervalMs, boolean reschedule) {
        // Raised to at least 60000 ms, e.g. 30000 becomes 60000. The upper bound is
        // Long.MAX_VALUE, so the value is never lowered.
        long intervalMs = clampInterval(jobIntervalMs, 60000L, 9223372036854775807L, "interval");
        // Persisted and needs a connected network. With reschedule set, an existing request is
        // updated rather than duplicated.
        JobRequest.Builder builder = (new JobRequest.Builder(jobTag)).setPersisted(true).setRequiredNetworkType(JobRequest.NetworkType.CONNECTED).setRequiresCharging(false).setUpdateCurrent(reschedule);
        if(!isExpedited) {
            builder.setPeriodic(intervalMs);
        } else {
            // The window uses half the raw interval, not the clamped one, e.g. 120000 gives
            // 1..60000 ms.
            builder.setExecutionWindow(1L, jobIntervalMs / 2L);
            builder.setBackoffCriteria(RETRY_DELAY_MS, JobRequest.BackoffPolicy.EXPONENTIAL);
        }

        return builder.build();
    }

    /**
     * Returns value limited to [minValue, maxValue] and logs which bound was applied.
     */
    private static long clampInterval(long value, long minValue, long maxValue, String description) {
        long result = value;
        if(value < minValue) {
            Logs.logger.d("%s is out of range of [%d, %d] (too low). Using minimum. Check configuration", new Object[]{description, Long.valueOf(minValue), Long.valueOf(maxValue)});
            result = minValue;
        } else if(value > maxValue) {
            Logs.logger.d("%s is out of range of [%d, %d] (too high). Using maximum. Check configuration", new Object[]{description, Long.valueOf(minValue), Long.valueOf(maxValue)});
            result = maxValue;
        }

        return result;
    }

    /**
     * Cancels only pending requests; finished or running ones for the tag are left alone.
     */
    private void cancelExisting(String jobTag) {
        JobManager jobManager = JobManager.getInstance();
        Set pendingJobs = jobManager.getJobRequests(jobTag);
        int i = pendingJobs.size();
        if(i == 1) {
            JobRequest jobs = ((JobRequest[])pendingJobs.toArray(new JobRequest[1]))[0];
            if(jobs.isPending()) {
                jobManager.cancel(jobs.getId());
            }
        } else if(i > 1) {
            Iterator iterator = pendingJobs.iterator();

            while(iterator.hasNext()) {
                JobRequest job = (JobRequest)iterator.next();
                if(job.isPending()) {
                    jobManager.cancel(job.getId());
                }
            }
        }

    }
}
