/*
 * Runs each scheduled job on an AsyncTask: onStartJob builds a task with the subclass's
 * createTask, records it under the job id and starts it, and onStopJob removes and cancels that
 * task. Finished tasks drop their own entry through takeTask.
 */
package com.nortafen.sdk.common;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.util.ArrayMap;

import java.util.Map;

public abstract class AsyncTaskJobService<TaskType extends JobTask> extends JobService {

    /**
     * Guarded by the synchronized putTask and takeTask; a second task with the same job id
     * replaces the first.
     */
    private Map<Integer, TaskType> pendingTasks = new ArrayMap<>();

    private void executeTask(TaskType jobTask, int workOrderId) {
        putTask(jobTask, workOrderId);
        jobTask.execute(new Void[0]);
    }

    private synchronized void putTask(TaskType task, int workOrderId) {
        pendingTasks.put(workOrderId, task);
    }

    private boolean cancelTask(JobParameters params) {
        AsyncTask task;
        // cancel(false) does not interrupt a running doInBackground; true, asking for a
        // reschedule, comes back only if a task was registered and cancel succeeded.
        return ((task = takeTask(params)) != null) && task.cancel(false);
    }

    protected synchronized TaskType takeTask(JobParameters params) {
        int workOrderId = params.getJobId();
        TaskType jobTask = pendingTasks.get(workOrderId);
        if (jobTask != null) {
            pendingTasks.remove(params.getJobId());
        }
        return jobTask;
    }

    protected abstract TaskType createTask(JobParameters params);

    @Override
    public boolean onStartJob(JobParameters params) {
        TaskType task = createTask(params);
        executeTask(task, params.getJobId());
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return cancelTask(params);
    }
}
