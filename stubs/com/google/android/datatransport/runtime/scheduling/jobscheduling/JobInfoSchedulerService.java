// Stand-in for Google datatransport's JobInfoSchedulerService (transport-runtime, not served here) with the internal member that the copied code in app/background/tasks/DispatchRunnable.java calls; no public API reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The upload job service; nothing is scheduled here, so a started job has no work. */
public class JobInfoSchedulerService extends JobService {
    /** The library's job constant the copied code reads. */
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
