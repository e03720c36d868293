package com.nortafen.smartreader.network.credentialpolling;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.common.AsyncTaskJobService;
import com.nortafen.sdk.common.JobTask;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.SmartReaderApplication;

/**
 * {@link JobService} scheduled to periodically poll for credentials to download
 */
public class KeyUpdateJobService extends AsyncTaskJobService {

  /**
   * Interval for polling for credentials in milliseconds
   */
  private static final int POLL_INTERVAL = 15 * 60 * 1000;

  /**
   * ID for globally identifying this job.
   */
  private static final int JOB_ID =
          "com.remotelock.mobilekey".hashCode();

  /**
   * Default specification for this job. This determines when and how the job is run.
   */
  private static final JobInfo JOB_INFO = new JobInfo.Builder(
          JOB_ID, new ComponentName("com.remotelock.mobilekey",
          KeyUpdateJobService.class.getName()))
          .setBackoffCriteria(0L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
          .setPersisted(false)
          .setPeriodic(POLL_INTERVAL)
          .build();

  /**
   * Set by KeyUpdateJobServiceInjector from onStartJob, and null before that.
   */
  WalletDeviceRegistrar credentialSync;

  @Override protected JobTask createTask(JobParameters params) {
    // Every run gets a new CredentialPollTask holding the registrar injected at that point.
    return cancelTask(params);
  }

  @Override public boolean onStartJob(JobParameters params) {
    ((SmartReaderApplication) getApplicationContext()).injectJobService(this);
    Unilog.verbose("KeyUpdateJobService started");
    return super.onStartJob(params);
  }

  /**
   * Schedules this job to run with the JobManager
   * @param context Context in which to run the Job
   */
  public static void scheduleJob(Context context) {
    Unilog.verbose("KeyUpdateJobService scheduled");
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // JOB_INFO is periodic every 15 * 60 * 1000 = 900000 ms (fifteen minutes), needs any network
    // and is not persisted. It always uses the same JOB_ID, so scheduling again replaces the
    // earlier entry rather than adding one.
    jobScheduler.schedule(JOB_INFO);
  }

  /**
   * Task used to execute the job in a background thread
   */
  static class CredentialPollTask extends JobTask<Void, Void, Boolean> {

    private final WalletDeviceRegistrar credentialSync;

    private CredentialPollTask(
        AsyncTaskJobService service, JobParameters params, WalletDeviceRegistrar credentialSync) {
      super(service, params);
      this.credentialSync = credentialSync;
    }

    @Override protected Boolean doInBackground(Void... aVoids) {
      Unilog.verbose("Attempting to poll for new credentials in the background");
      // Credentials are requested only while the key store is empty. With keys present the run
      // does nothing.
      if (credentialSync.isKeyStoreEmpty()) {
        Throwable error = credentialSync.getDeviceCredentials().ignoreElements().blockingGet();
        if (error != null) {
          Unilog.verbose("Polling for new credentials failed: " + error);
          return true;
        }
      }
      // Returns true only when a credential request failed, so the run is attempted again.
      return false;
    }

  }

  /**
   * Builds the task for createTask with whatever registrar is injected at this moment.
   */
  protected CredentialPollTask cancelTask(JobParameters params) {
    return new CredentialPollTask(this, params, credentialSync);
  }
}
