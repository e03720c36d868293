/*
 * Drives a reader firmware upgrade and maps its progress onto an UpgradeView. The base presenter
 * subscribes to enrollmentManager.confirmReader on the io scheduler, and the consumer turns each
 * UpdateResult into a view call that shows instructions, progress, reboot wait or success. This
 * presenter is also the code listener given to confirmReader, so numeric progress codes arrive in
 * onCode. onCode forwards them to the ProgressPresenter the view returned when BEGUN arrived.
 * Errors go first to the base class, then to an IllegalStateException branch, then to the fallback
 * handler, and otherwise end in a generic error message and closing the view.
 */
package com.nortafen.smartreader.ui.upgrade;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.StringResolver;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewAttacher;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.readeroperation.CentralReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.LocationPermissionRequestingReaderOperationView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class UpgradePresenter extends CentralReaderOperationPresenter<DeviceUpdateRequest.UpdateResult, UpgradePresenter.UpgradeView> implements ReaderEnrollmentManager.CodeListener {
    /**
     * Assigned when the BEGUN state arrives, so onCode relies on BEGUN having been delivered
     * before the first progress code.
     */
    private UpgradePresenter.UpgradeView.ProgressPresenter progressPresenter;

    /**
     * A callback which is invoked as we make progress in the upgrade process.
     */
    public interface UpgradeView extends LocationPermissionRequestingReaderOperationView {
        /**
         * Invoked when the upgrade process has completed and the reader has been updated.
         */
        void showSuccess(String version);

        ProgressPresenter beginProgress();

        /**
         * Invoked when we request the user perform actions during the upgrade process.
         */
        void showStartInstructions();

        /**
         * Invoked when we ask the user to wait while the reader is rebooted.
         */
        void showRebootWait();

        /**
         * Invoked when we were unable to upgrade the reader due to an error.
         */
        void showUpgradeError();

        void closeActivity();

        void showIllegalState();

        /**
         * Turns raw progress values into a remaining-time label and a bar position on the attached
         * ProgressView. The remaining time is extrapolated from how long has passed since the
         * first update.
         */
        class ProgressPresenter implements ViewAttacher<ProgressView> {
            private final UpgradeTimer timer;
            private final StringResolver strings;
            private ProgressView view;

            ProgressPresenter(UpgradeTimer timer, StringResolver strings) {
                this.timer = timer;
                this.strings = strings;
            }

            @Override
            public void attach(ProgressView view) {
                this.view = view;
            }

            void updateProgress(int progress) {
                // The first call starts the clock, so elapsed time counts from the first progress
                // report rather than from construction.
                if (!timer.isStarted()) {
                    timer.start();
                }

                String time = strings.getString(R.string.calculating_remaining_time);
                // At 0 percent no rate can be derived, because the estimate divides by the
                // percentage, so the calculating placeholder is shown instead.
                if (progress != 0) {
                    time = formatRemainingTime(progress);
                }

                // attach must have been called before the first update so that view is set.
                view.showProgress(time, progress);
                view.showInstructions(strings.getString(R.string.reader));
            }

            /**
             * Extrapolates linearly. For example, 30 s elapsed at 25 percent gives a total of
             * 30000 / 0.25 = 120000 ms and 90 s remaining, which becomes 1 minute and 30 seconds,
             * each followed by its localized suffix.
             */
            private String formatRemainingTime(double percent) {

                double millis = timer.elapsedMillis();
                double estimatedTotalMillis = millis / (percent / 100);
                double estimatedRemainingSec = (estimatedTotalMillis - millis) / 1000;
                double seconds = estimatedRemainingSec % 60;
                final int minutes = (int) Math.floor(estimatedRemainingSec / 60);

                // A zero part is dropped, so under one minute only seconds are shown, and if both
                // parts are zero the result is an empty string.
                String minuteString = minutes == 0 ? "" : String.valueOf(minutes) +
                        strings.getString(R.string.minutes_suffix);

                // Seconds are rounded to the nearest whole number only for display.
                String secondString = seconds == 0 ? "" : String.valueOf((int) Math.round
                        (seconds)) + strings.getString(R.string.seconds_prefix);

                return minuteString + secondString;
            }
        }

        interface ProgressView {
            void showInstructions(String product);

            void showProgress(String remainingTime, int progress);
        }
    }

    /**
     * The upgrade request passed to confirmReader; its version is what showSuccess reports.
     */
    private final DeviceUpdateRequest model;

    /**
     * Constructor.
     *
     * @param model  A model for a request for a reader upgrade.
     */
    public UpgradePresenter(ReaderEnrollmentManager enrollmentManager, DeviceUpdateRequest model, ViewErrorHandler<Callback> fallbackHandler) {
        super(enrollmentManager, fallbackHandler);
        this.model = model;
    }

    /**
     * Passing this presenter as the listener is what routes progress codes into onCode while the
     * upgrade runs on the io scheduler.
     */
    @Override protected Observable<DeviceUpdateRequest.UpdateResult> getCentralReaderOperationObservable(ReaderEnrollmentManager enrollmentManager, UpgradePresenter.UpgradeView view) {
        return enrollmentManager.confirmReader(model, this)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override protected Consumer<DeviceUpdateRequest.UpdateResult> createConsumer(final UpgradePresenter.UpgradeView view, ReaderEnrollmentManager enrollmentManager) {
        return new Consumer<DeviceUpdateRequest.UpdateResult>() {
            @Override
            public void accept(DeviceUpdateRequest.UpdateResult state) throws Exception {
                Unilog.verbose("upgrade state: " + state);
                // States other than these four cause no view change.
                switch (state) {
                    case FIRMWARE_DOWNLOADED:
                        view.showStartInstructions();
                        break;
                    // beginProgress also switches the view to its progress page, and the returned
                    // presenter receives every later code.
                    case BEGUN:
                        progressPresenter = view.beginProgress();
                        break;
                    case IMAGE_TRANSFERRED:
                        view.showRebootWait();
                        break;
                    case NOTIFIED_SERVER:
                        view.showSuccess(model.getVersion());
                        break;
                }
            }
        };
    }

    /**
     * Returns true when handled here, checking the base class first, then IllegalStateException,
     * then the fallback handler. It returns false only when the fallback handler itself reports
     * true.
     */
    @Override public boolean onError(UpgradePresenter.UpgradeView view, Throwable error) {
        if (super.onError(view, error)) {
            return true;
        } else if (error instanceof IllegalStateException) {
            view.showIllegalState();
            view.closeActivity();
            return true;
        } else if (!fallbackHandler.onError(view, error)) {
            Unilog.debug(error, "unhandled error with upgrading reader");
            view.showUpgradeError();
            view.closeActivity();
            return true;
        }
        return false;
    }

    /**
     * Each code is treated as a percentage, feeding both the progress bar and the time estimate.
     */
    @Override
    public void onCode(int code) {
        progressPresenter.updateProgress(code);
    }
}
