/*
 * Maps a job tag to a new job instance for the job library. Each of the three known tags gets a
 * fresh job; a null or unrecognised tag yields null.
 */
package com.avast.android.passwordmanager.di;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AppJobCreator implements JobCreator {

    public AppJobCreator() {
    }

    @Override
    public Job create(String tag) {
        Job job = null;
        if (tag != null) {
            switch (tag) {
                case "HeartBeatJob":
                    job = new HeartBeatJob();
                    break;
                case "DeviceInfoJob":
                    job = new DeviceInfoJob();
                    break;
                case "BurgerJob":
                    job = new BurgerJob();
                    break;
                default:
                    break;
            }
        }

        // Null tells the job manager that this creator has no job for the tag.
        return job;
    }
}
