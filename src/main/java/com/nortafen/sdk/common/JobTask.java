/*
 * Base task for AsyncTaskJobService jobs that reports its outcome back to the owning service. A
 * completed or cancelled task passes its Boolean result to finish, which may call jobFinished and
 * then removes the task from the service's pending map.
 */
package com.nortafen.sdk.common;

import android.app.job.JobParameters;
import android.os.AsyncTask;

import java.util.Objects;

public abstract class JobTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final AsyncTaskJobService jobService;
    private final JobParameters jobParameters;

    public JobTask(AsyncTaskJobService jobService, JobParameters parameters) {
        this.jobService = Objects.requireNonNull(jobService);
        this.jobParameters = Objects.requireNonNull(parameters);
    }

    @Override
    protected void onPostExecute(Result result) {
        // Result must be a Boolean or null, otherwise the cast throws ClassCastException.
        handleResult((Boolean) result);
    }

    @Override
    protected void onCancelled(Result wantsReschedule) {
        handleCancelled((Boolean) wantsReschedule);
    }

    protected JobParameters getJobParameters() {
        return jobParameters;
    }

    protected void handleCancelled(Boolean reschedule) {
        finish(reschedule);
    }

    protected void handleResult(Boolean reschedule) {
        finish(reschedule);
    }

    private void finish(Boolean reschedule) {
        // A null result skips jobFinished entirely; true or false is passed as the reschedule
        // flag.
        if (reschedule != null) {
            jobService.jobFinished(jobParameters, reschedule);
        }
        jobService.takeTask(jobParameters);
    }
}
