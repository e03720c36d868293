/*
 * Hosts the reader upgrade screen as a five-page ViewPager: download progress, start instructions
 * with a video, determinate progress, reboot wait, and finish. UpgradePresenter drives it through
 * the UpgradeView methods, and each method jumps the pager to the matching page. The pager adapter
 * owns the ProgressPresenter and the VersionReporter that feed the progress and finish pages. The
 * presenter is bound in onStart, and a click on the finish page returns the new version to the
 * caller as the activity result. Errors are shown through messageDisplay before the activity
 * finishes.
 */
package com.nortafen.smartreader.ui.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.PageAdapter;
import com.nortafen.smartreader.ui.StringResolver;
import com.nortafen.smartreader.ui.events.EmitOnClick;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;
import com.nortafen.smartreader.ui.readeroperation.PermissionReaderOperationActivity;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.ReaderVideoPlayer;

import io.reactivex.ObservableOnSubscribe;

public class UpgradeReaderActivity extends PermissionReaderOperationActivity implements UpgradePresenter.UpgradeView {
    /**
     * Builds pages by position, so the page indices passed to setCurrentItem in the activity must
     * match the cases in createPage.
     */
    private static class UpgradePagerAdapter extends PageAdapter {

        private final io.reactivex.Observable<LifecycleProvider.LifecycleEvent> readerEvents;
        private final Activity activity;
        /**
         * Holds the version set by showSuccess until the finish button is clicked.
         */
        private VersionReporter versionReporter = new VersionReporter();
        private ReaderOperationPresenter.ReleaseCallbackHolder operationTracker;
        private UpgradePresenter.UpgradeView.ProgressPresenter progressPresenter;

        private UpgradePagerAdapter(Activity activity, ReaderOperationPresenter.ReleaseCallbackHolder operationTracker, io.reactivex.Observable<LifecycleProvider.LifecycleEvent> readerEvents) {
            this.activity = activity;
            this.operationTracker = operationTracker;
            this.readerEvents = readerEvents;

            // Created once per adapter, so the same instance is attached to the page-2 view and
            // handed to the presenter by beginProgress.
            progressPresenter =
                    new UpgradePresenter.UpgradeView.ProgressPresenter(new UpgradeTimer(), new StringResolver(activity));

        }

        @Override
        protected View createPage(ViewGroup container, int position) {
            Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View view = null;
            switch (position) {
                // Page 0 is the first page shown and is labelled with the download text.
                case 0:
                    view = inflater.inflate(R.layout.view_progress, container, false);
                    setProgressLabel(view, R.string.reader_upgrade_download_text);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.view_start_operation, container, false);
                    String actualInstruction = context.getString(R.string.upgrade_instructions,
                            context.getString(R.string.brand_name));
                    ((TextView) view.findViewById(R.id.operationInstructionsTextView)).setText(actualInstruction);
                    // The video view is built on the application context and added as the
                    // container's first child.
                    VideoView videoView = new VideoView(activity.getApplicationContext());
                    ((ViewGroup) view).addView(videoView, 0);
                    // The video presenter plays the enrollment clip and is tied to
                    // operationTracker and the lifecycle events; beginProgress later calls release
                    // on that same tracker.
                    new ReaderOperationPresenter(new ReaderVideoPlayer(videoView, R.raw.enrollment), operationTracker, readerEvents)
                            .bind();
                    break;
                case 2:
                    view = inflater.inflate(R.layout.view_determinate_progress, container, false);
                    // Attaching here gives updateProgress a view to draw into.
                    progressPresenter.attach(new ProgressViewHolder(view));
                    break;
                case 3:
                    view = inflater.inflate(R.layout.view_indeterminate_progress, container, false);
                    String rebootMessage = context.getString(R.string.reader_reboot_message,
                            context.getString(R.string.brand_name));
                    ((TextView) view.findViewById(R.id.readerRebootMessage)).setText(rebootMessage);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.view_finish_upgrade, container, false);
                    FinishViewHolder holder = new FinishViewHolder(view, activity);
                    // Wires the finish button to the reporter so that a click delivers whatever
                    // version setVersion stored, whether it was stored before or after this page
                    // was built.
                    versionReporter.attach(holder);
                    break;
            }
            container.addView(view);
            return view;
        }

        UpgradePresenter.UpgradeView.ProgressPresenter getProgressPresenter() {
            return progressPresenter;
        }

        void setVersion(String version) {
            versionReporter.version = version;
        }

        private void setProgressLabel(View start, int string) {
            ((TextView) start.findViewById(R.id.progressText)).setText(string);
        }

        @Override
        public int getCount() {
            // Must match the number of cases in createPage, so positions stay within 0 to 4.
            return 5;
        }

        private static class FinishViewHolder implements VersionReporter.VersionReceiver {
            private final View view;
            private final Activity activity;

            FinishViewHolder(View view, Activity activity) {
                this.view = view;
                this.activity = activity;
            }

            @Override
            public void deliverVersion(String version) {
                // Returns the version to the starting activity under NEW_READER_VERSION with
                // RESULT_OK, then finishes; start() launched this activity with request code 0.
                final Intent result = new Intent();
                result.putExtra("NEW_READER_VERSION", version);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }

            @Override
            public io.reactivex.Observable<BluetoothState> finishClicks() {
                final View finishButton = view.findViewById(R.id.finishUpgrade);
                // The click listener is installed only when something subscribes, and each click
                // emits the BluetoothState.INSTANCE marker value.
                return io.reactivex.Observable.create(new ObservableOnSubscribe<BluetoothState>() {
                    @Override
                    public void subscribe(final io.reactivex.ObservableEmitter<BluetoothState> emitter) throws Exception {
                        finishButton.setOnClickListener(new EmitOnClick<>(emitter, BluetoothState.INSTANCE));
                    }
                });
            }
        }

        private static class ProgressViewHolder implements UpgradePresenter.UpgradeView.ProgressView{
            private final TextView timeRemainingText;
            private final ProgressBar progressBar;
            private final TextView instructionsText;

            ProgressViewHolder(View view) {
                timeRemainingText = (TextView) view.findViewById(R.id.timeRemainingText);
                progressBar = (ProgressBar) view.findViewById(R.id.upgradeProgressBar);
                instructionsText = (TextView) view.findViewById(R.id.updateInstructions);
            }

            @Override
            public void showProgress(String remainingTime, int progress) {
                timeRemainingText.setText(remainingTime);
                progressBar.setProgress(progress);
            }

            @Override
            public void showInstructions(String product) {
                // update_instructions is a format string whose single placeholder takes the
                // product text.
                String instructions = String.format(
                        instructionsText.getContext().getString(R.string.update_instructions),
                        product);
                instructionsText.setText(instructions);
            }
        }
    }

    /**
     * Set by UpgradeReaderInjector.injectPresenter and needed by onStart.
     */
    UpgradePresenter upgradePresenter;

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Set by UpgradeReaderInjector.injectMessageDisplay and used by every error path.
     */
    MessageDisplayer messageDisplay;

    private UpgradeReaderActivity.UpgradePagerAdapter pagerAdapter;

    /**
     * Shared with the pager adapter so that beginProgress can release the start-page video
     * presenter.
     */
    private ReaderOperationPresenter.ReleaseCallbackHolder operationTracker = new ReaderOperationPresenter.ReleaseCallbackHolder();

    /**
     * Passes the reader as an extra and uses request code 0, so the caller's onActivityResult
     * receives the version from the finish page.
     */
    public static void start(Activity activity, Product reader) {
        Intent intent = new Intent(activity, UpgradeReaderActivity.class);
        intent.putExtra("com.nortafen.smartreader.READER_EXTRA", reader);
        activity.startActivityForResult(intent, 0);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this window is visible, for the whole upgrade.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes the upgrade presenter with this activity as its view each time the activity
        // starts.
        bindOperation(upgradePresenter, this);
    }

    @Override protected PagerAdapter createAdapter() {
        // Keeps a typed reference so that beginProgress can reach the ProgressPresenter;
        // lifecycle() supplies the events the video presenter listens to.
        pagerAdapter = new UpgradeReaderActivity.UpgradePagerAdapter(this, operationTracker, lifecycle());
        return pagerAdapter;
    }

    @Override public UpgradePresenter.UpgradeView.ProgressPresenter beginProgress() {
        // Releases the tracker shared with the start-page video presenter before moving to the
        // progress page.
        operationTracker.release();

        setTitle(getString(R.string.updating_reader_activity_title));
        pager.setCurrentItem(2);

        // The returned instance becomes UpgradePresenter's progressPresenter and the target of
        // every later onCode.
        return pagerAdapter.getProgressPresenter();
    }

    @Override
    public void showSuccess(String version) {
        setTitle(getString(R.string.update_success_activity_title));
        ((UpgradeReaderActivity.UpgradePagerAdapter) pager.getAdapter()).setVersion(version);

        pager.setCurrentItem(4);
    }

    @Override public void showStartInstructions() {
        pager.setCurrentItem(1);
    }

    @Override
    public void showUpgradeError() {
        // The presenter calls closeActivity right after this, so the message must not depend on
        // the activity staying open.
        messageDisplay.showMessage(R.string.reader_upgrade_error_messsage);
    }

    @Override public void closeActivity() {
        this.finish();
    }

    @Override public void showIllegalState() {
        messageDisplay.showMessage(R.string.reader_upgrade_illegal_state_message);
    }

    @Override public void showRebootWait() {
        pager.setCurrentItem(3);
    }

    @Override
    public void displayPermissionError() {
        // A permission error shows its message and ends the screen at once, without a result set
        // here.
        messageDisplay.showMessage(R.string.unable_to_upgrade_location_permission);
        finish();
    }
}
