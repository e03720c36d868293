/*
 * Runs the reader enrollment screen as a two-page pager: page 0 shows instructions with an
 * enrollment video, and page 1 shows a progress message. The injected EnrollPresenter is bound in
 * onStart and drives the screen through the EnrollView callbacks. Progress states move the pager
 * to page 1, completion shows a dialog whose OK button finishes the activity, and certificate or
 * timeout errors show dialogs whose dismissal finishes it. One ReleaseCallbackHolder is shared
 * between the activity and the start page's operation presenter, and showProgress releases it.
 */
package com.nortafen.smartreader.ui.enroll;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.smartreader.ui.PageAdapter;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationPresenter.ReleaseCallbackHolder;
import com.nortafen.smartreader.ui.readeroperation.ReaderVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.Single;

public class BleEnrollReaderActivity extends ReaderOperationActivity implements
        DialogInterface.OnDismissListener, EnrollPresenter.EnrollView {
    /**
     * Assigned only by EnrollActivityInjector.injectPresenter and null until then; onStart hands
     * it to bindOperation.
     */
    EnrollPresenter presenter;
    /**
     * Filled by ButterKnife.bind in onCreate through BleEnrollReaderActivity_ViewBinding; item 0
     * is the start page and item 1 the progress page.
     */
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Kept so onRestoreInstanceState can reattach this activity as the dismiss listener after the
     * activity is recreated.
     */
    private EnrollErrorDialog errorDialog;
    private EnrollTimeoutDialog timeoutDialog;
    private EnrollPagerAdapter pagerAdapter;

    /**
     * The same holder goes to every ReaderOperationPresenter the adapter builds for the start
     * page; showProgress releases it when enrollment reports a progress state.
     */
    private ReleaseCallbackHolder operationState = new ReleaseCallbackHolder();

    /**
     * Puts the organization in as a parcelable extra and the reader name as a string extra;
     * EnrollIntents reads them back under the same keys, and the organization and reader-name
     * factories throw if either is missing.
     */
    static void start(Activity activity,
                                   Organization organization,
                                   String readerName) {
        final Intent intent = new Intent(activity, BleEnrollReaderActivity.class);
        intent.putExtra("com.nortafen.smartreader.ORGANIZATION_ID_EXTRA", organization);
        intent.putExtra("com.nortafen.smartreader.READER_NAME_EXTRA", readerName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();

        // Binds viewPager through BleEnrollReaderActivity_ViewBinding, which fails if the layout
        // has no R.id.pager view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the presenter to this view on every start, so the presenter must already be
        // injected by this point.
        bindOperation(presenter, this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // The fragment manager restores the dialogs under the tags they were shown with, but a
        // recreated fragment's dismissListener field starts out null, so it is set again here; the
        // error dialog is checked first.
        errorDialog = (EnrollErrorDialog) getSupportFragmentManager().findFragmentByTag("enrollError");
        timeoutDialog = (EnrollTimeoutDialog) getSupportFragmentManager().findFragmentByTag("enrollTimeout");
        if (errorDialog != null) {
            errorDialog.setDismissListener(this);
        } else if (timeoutDialog != null) {
            timeoutDialog.setDismissListener(this);
        }
    }

    @Override
    protected PagerAdapter createAdapter() {
        // Builds the adapter with this activity's lifecycle stream and the shared operationState,
        // and keeps it in pagerAdapter.
        pagerAdapter = new EnrollPagerAdapter(
                this.lifecycle(), operationState, this);
        return pagerAdapter;
    }

    @Override
    public void showProgress() {
        // The presenter routes both BEGUN and PAIRED here, so this can run more than once in one
        // enrollment, each time releasing the holder and then showing page 1.
        operationState.release();
        viewPager.setCurrentItem(1);
    }

    @Override
    public void showCompleteDialog() {
        final EnrollCompleteDialog dialog = new EnrollCompleteDialog();
        // This dialog gets no dismiss listener; only its OK button finishes the activity.
        dialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void showTimeoutDialog() {
        this.timeoutDialog = new EnrollTimeoutDialog();
        this.timeoutDialog.setDismissListener(this);
        // The tag "enrollTimeout" is the one onRestoreInstanceState looks up, so the listener can
        // be reattached after recreation.
        this.timeoutDialog.show(getSupportFragmentManager(), "enrollTimeout");
    }

    @Override
    public void showErrorDialog() {
        this.errorDialog = new EnrollErrorDialog();
        this.errorDialog.setDismissListener(this);
        // Shown under the tag "enrollError", which onRestoreInstanceState uses to find it again.
        this.errorDialog.show(getSupportFragmentManager(), "enrollError");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Reached when the error or timeout dialog is dismissed; their OK buttons have null
        // listeners, so pressing OK only dismisses the dialog and the screen then closes here.
        finish();
    }

    /**
     * Shown for certificate-result failures; after the fragment's own dismissal handling it
     * forwards the dismissal to an optional listener.
     */
    public static class EnrollErrorDialog extends android.support.v4.app.DialogFragment {
        DialogInterface.OnDismissListener dismissListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.enroll_error_title)
                    .setPositiveButton(android.R.string.ok, null)
                    .setMessage(R.string.enroll_error_message)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // The fragment's own dismissal runs first, then the listener, which in this activity
            // finishes it.
            super.onDismiss(dialogInterface);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }

        }

        public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }

    /**
     * Shown for socket timeouts; it forwards its dismissal the same way as EnrollErrorDialog.
     */
    public static class EnrollTimeoutDialog extends android.support.v4.app.DialogFragment {
        DialogInterface.OnDismissListener dismissListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new android.support.v7.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.enroll_timeout_title)
                    .setPositiveButton(android.R.string.ok, null)
                    .setMessage(R.string.enroll_timeout_message)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }

        }

        public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }

    /**
     * Supplies the two pager pages and wires the start page's video to a ReaderOperationPresenter
     * that shares the activity's lifecycle stream and operationState.
     */
    private static class EnrollPagerAdapter extends PageAdapter {
        private final static Single<String> readerNameError =
                Single.error(new IllegalStateException("attempt to access readerNameEditTextSingle " +
                        "before view is visible"));

        //region member variables
        private Single<String> readerName = readerNameError;
        private final Observable<LifecycleProvider.LifecycleEvent> lifecycle;
        private final Activity activity;
        private final ReleaseCallbackHolder operationState;
        //endregion

        //region lifecycle code
        private EnrollPagerAdapter(Observable<LifecycleProvider.LifecycleEvent> lifecycle,
                                   ReleaseCallbackHolder operationState,
                                   Activity activity) {
            this.lifecycle = lifecycle;

            this.operationState = operationState;
            this.activity = activity;
        }

        /**
         * Create the view for a page.
         * {@inheritDoc}
         */
        @Override
        protected View createPage(ViewGroup container, int position) {
            View page = null;
            final Context context = container.getContext();
            final LayoutInflater inflater = LayoutInflater.from(context);

            // Positions 0 and 1 match the page count of 2 returned by getCount().
            switch (position) {
                case 0:
                    page = inflateAndSetupStartPage(inflater, container, context);
                    break;
                case 1:
                    page = inflateAndSetupProgress(inflater, container, context);
                    break;
                default:
                    break;
            }
            // Both helpers inflate with attachToRoot false, so the page is attached to the
            // container here before it is returned.
            container.addView(page);

            return page;
        }

        private View inflateAndSetupProgress(LayoutInflater inflater, ViewGroup container, Context context) {
            // This layout provides the progressText view; the page only replaces its text with the
            // enrollment progress string.
            final View page = inflater.inflate(R.layout.view_progress, container, false);
            final TextView progressTextView = page.findViewById(R.id.progressText);
            progressTextView.setText(R.string.reader_enroll_progress_text);
            return page;
        }

        private View inflateAndSetupStartPage(LayoutInflater inflater, ViewGroup container, Context context) {
            // The brand name string is passed as the format argument of the enrollment
            // instructions string.
            final String instructions = context.getString(R.string.enrollment_instructions,
                    context.getString(R.string.brand_name));
            final View page = inflater.inflate(R.layout.view_start_operation, container, false);
            final TextView instructionsTextView = page.findViewById(R.id.operationInstructionsTextView);
            instructionsTextView.setText(instructions);

            // Created in code with the application context and inserted as the first child of the
            // page root; the cast that follows assumes the layout root is a ViewGroup.
            final VideoView videoView = new VideoView(activity.getApplicationContext());
            final ViewGroup parent = (ViewGroup) page;
            parent.addView(videoView, 0);
            final ReaderVideoPlayer player =
                    new ReaderVideoPlayer(videoView, R.raw.enrollment);
            // A new presenter is built and bound each time page 0 is created, and every one gets
            // the same operationState and lifecycle stream.
            final ReaderOperationPresenter readerOperationPresenter =
                    new ReaderOperationPresenter(player, operationState, lifecycle);
            readerOperationPresenter.bind();

            return page;
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two cases handled in createPage.
            return 2;
        }
        //endregion
    }

    /**
     * Shown when the enrollment reaches NOTIFIED_SERVER; its OK button closes the whole screen.
     */
    public static class EnrollCompleteDialog extends android.support.v4.app.DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            return new android.support.v7.app.AlertDialog.Builder(this.getContext())
                    .setTitle(R.string.enrollment_complete_title)
                    .setMessage(R.string.enrollment_complete_message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getActivity() is the host activity the fragment is attached to, so
                            // OK finishes the enrollment screen itself.
                            EnrollCompleteDialog.this.getActivity().finish();
                        }
                    })
                    .create();
        }
    }
}
