/*
 * Screen listing device credentials, one row per organization, built on the swipe-refresh list
 * activity. The four dependency fields are filled from outside before onCreate, which configures
 * the action bar and attaches the presenter as both presenter and item binder, with this activity
 * as the view. Row holders come from the organization item layout and are bound by the presenter.
 * The presenter can also ask this screen for the reader list, a welcome dialog with a video, a
 * load-error message, or the empty state, which leaves for the main screen.
 */
package com.nortafen.smartreader.ui.organizationlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.remotelock.mobilekey.R;
import com.nortafen.activity.extensions.ActivityExtensionsKt;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.ActionBarConfigurator;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.OptionsMenuHandler;
import com.nortafen.smartreader.ui.events.EmitOnClick;
import com.nortafen.smartreader.ui.events.LifecycleEmitter;
import com.nortafen.smartreader.ui.list.SwipeRefreshListActivity;
import com.nortafen.smartreader.ui.readerlist.ReaderListActivity;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationPresenter;
import com.nortafen.smartreader.ui.readeroperation.ReaderVideoPlayer;
import com.nortafen.smartreader.ui.walletmain.MainActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OrganizationListActivity extends SwipeRefreshListActivity<DeviceCredential, OrganizationListPresenter.OrganizationItemView, RecyclerView.ViewHolder>
        implements OrganizationListPresenter.OrganizationListView {

    /**
     * Passed to setupList twice: once as the presenter and once as the binder for rows.
     */
    OrganizationListPresenter presenter;
    /**
     * Used only to configure the support action bar in onCreate.
     */
    ActionBarConfigurator analytics;
    /**
     * Creates the options menu and handles selections, with the default handling given to it as a
     * fallback.
     */
    OptionsMenuHandler menuDelegate;
    /**
     * Shows the organization load-error message.
     */
    MessageDisplayer messenger;

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createOrganizationViewHolder(parent);
    }

    /**
     * Dialog with a close button and a welcome video placed under its title. The video presenter
     * is made in onCreateView and bound in onStart, so onStart depends on the view having been
     * created.
     */
    public static class WelcomeDialogFragment extends DialogFragment {

        private ReaderOperationPresenter videoController;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base result is ignored; the fragment's own layout is returned.
            super.onCreateView(inflater, container, savedInstanceState);
            final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_welcome_message, container);
            layout.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelcomeDialogFragment.this.dismiss();
                }
            });
            VideoView videoView = addVideoView(layout);
            // Plays the welcome raw resource in the new video view, taking lifecycle events from
            // this fragment's child fragment manager.
            videoController = new ReaderOperationPresenter(
                    new ReaderVideoPlayer(videoView, R.raw.welcome),
                    new ReaderOperationPresenter.ReleaseCallbackHolder(),
                    Observable.create(new LifecycleEmitter(getChildFragmentManager()))
            );
            return layout;
        }

        private VideoView addVideoView(ViewGroup layout) {
            // Built with the application context rather than the fragment's.
            VideoView videoView = new VideoView(getContext().getApplicationContext());
            videoView.setId(R.id.video);
            RelativeLayout.LayoutParams videoParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoParams.addRule(RelativeLayout.BELOW, R.id.welcomeDialogTitle);
            videoView.setLayoutParams(videoParams);
            // Insert the video right below the title and move the message below the video
            layout.addView(videoView, 1);
            View dialogMessage = layout.findViewById(R.id.dialogMessage);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) dialogMessage.getLayoutParams());
            lp.addRule(RelativeLayout.BELOW, R.id.video);
            dialogMessage.setLayoutParams(lp);
            return videoView;
        }

        @Override
        public void onStart() {
            super.onStart();
            videoController.bind();
        }
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrganizationListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.configureActionBar(getSupportActionBar());
        // Uses the default swipe-refresh layout.
        setupList(presenter, presenter, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base call's result is ignored; the delegate's return value decides whether the menu
        // shows.
        super.onCreateOptionsMenu(menu);
        return menuDelegate.createOptionsMenu(menu);
    }

    /**
     * Boxed wrapper around the default handling, passed to the delegate as a method reference.
     */
    private Boolean handleOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return menuDelegate.handleItemSelection(item, this::handleOptionsItemSelected);
    }

    protected OrganizationViewHolder createOrganizationViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.organization_list_item, parent, false);
        return new OrganizationViewHolder(itemView);
    }

    /**
     * Row holder implementing the presenter's item view: title text, a more indicator and a click
     * stream.
     */
    static class OrganizationViewHolder
            extends RecyclerView.ViewHolder implements OrganizationListPresenter.OrganizationItemView {


        private final TextView titleView;
        private final ImageView moreIndicator;

        OrganizationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            moreIndicator = itemView.findViewById(R.id.moreIndicatorView);
        }

        @Override
        public void setTitle(String title) {
            titleView.setText(title);
        }

        @Override
        public void setMoreIndicatorVisible(boolean visible) {
            // INVISIBLE hides the indicator but keeps its space in the row layout.
            moreIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public Observable<BluetoothState> clicks() {
            // Each subscription sets a new click listener on the row, replacing the previous one,
            // so only the latest subscriber receives clicks.
            return Observable.create(new ObservableOnSubscribe<BluetoothState>() {
                @Override
                public void subscribe(ObservableEmitter<BluetoothState> e) throws Exception {
                    itemView.setOnClickListener(new EmitOnClick<>(e, BluetoothState.INSTANCE));
                }
            });
        }
    }

    @Override
    public void showLoadError() {
        messenger.showMessage(R.string.org_load_error);
    }

    @Override
    public void showEmpty() {
        // An empty list leaves this screen: the main activity starts and this one finishes, so
        // going back does not return to an empty list.
        Unilog.verbose("Displaying empty organization list");
        MainActivity.start(this);
        finish();
    }


    @Override
    public void showWelcomeDialog() {
        ActivityExtensionsKt.showAllowingStateLoss(this, new WelcomeDialogFragment());
    }

    @Override
    public void openReaderList(DeviceCredential deviceCredential) {
        // Passes the credential's organization and capabilities to the reader list.
        ReaderListActivity.start(this,
                deviceCredential.getOrganization(), deviceCredential.getCapabilities());
    }
}
