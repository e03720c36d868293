package com.nortafen.sdk.residential.key.network;

import android.app.job.JobParameters;

import com.nortafen.sdk.common.AsyncTaskJobService;
import com.nortafen.sdk.common.JobTask;
import com.nortafen.sdk.residential.KeyHolder;
import com.nortafen.sdk.residential.errors.InvalidSessionException;
import com.nortafen.sdk.residential.errors.KeyServiceException;
import com.nortafen.sdk.residential.errors.NetworkException;

/**
 * Job service whose task refreshes the key list of the loader KeyHolder keeps, in the background.
 */
public class KeyUpdateJobService extends AsyncTaskJobService {
    @Override
    protected JobTask createTask(JobParameters jobParameters) {
        return cancelTask(jobParameters);
    }

    /**
     * Sole place an UpdateTask is created; createTask delegates here.
     */
    protected UpdateTask cancelTask(JobParameters params) {
        return new UpdateTask(this, params);
    }

    static class UpdateTask extends JobTask {
        private UpdateTask(AsyncTaskJobService jobService, JobParameters params) {
            super(jobService, params);
        }

        // Refreshes the key list; failures are ignored and the result is always false.
        protected Boolean runUpdate(Void... voids) {
            try {
                // The returned value is discarded, and a failure ends the task the same way as
                // success.
                KeyHolder.getInstance().getKey().fetchKeys();
            } catch (NetworkException | KeyServiceException | InvalidSessionException initializationFailure) {
                return false;
            }
            return false;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return this.runUpdate((Void[])params);
        }
    }
}
