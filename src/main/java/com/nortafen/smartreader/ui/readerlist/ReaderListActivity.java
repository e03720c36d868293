/*
 * Lists the readers of one organization as a swipe-to-refresh list and lets the user open a reader
 * or add one. start passes the organization and the capability list in the Intent, and onCreate
 * reads them back before the list is set up. The injected presenter loads and binds the items.
 * Each row is a ReaderItemViewHolder that forwards clicks to ReaderDetailActivity, together with
 * the organization name and the capabilities. The capability list also decides whether the add
 * menu appears.
 */
package com.nortafen.smartreader.ui.readerlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.network.wallet.values.CapabilitiesKt;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.smartreader.ui.MessageDisplayer;
import com.nortafen.smartreader.ui.enroll.NameReaderActivity;
import com.nortafen.smartreader.ui.events.EmitOnClick;
import com.nortafen.smartreader.ui.list.SwipeRefreshListActivity;
import com.nortafen.smartreader.ui.readerdetail.ReaderDetailActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReaderListActivity extends SwipeRefreshListActivity<DeviceUpdateRequest, ReaderListPresenter.ReaderListView, RecyclerView.ViewHolder> {

    /**
     * Set by ReaderListInjector rather than assigned in this class, so it is null until injection
     * has run.
     */
    ReaderListPresenter<ReaderListActivity> presenter;

    MessageDisplayer messenger;

    private Organization organization;
    /**
     * Read from the Intent in onCreate and handed to every row view holder, so all rows share this
     * one list.
     */
    private List<Capability> capabilities;

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        return createReaderViewHolder(parent);
    }

    public static void start(final Activity parent, final Organization organization, final List<Capability> capabilities) {
        final Intent intent = createIntent(parent);
        intent.putExtra("com.nortafen.smartreader.ORGANIZATION_EXTRA", organization);
        // The capabilities are copied into an ArrayList because the Intent extra needs that type.
        // onCreate reads them back under the same key.
        intent.putParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA", new ArrayList<>(capabilities));
        parent.startActivity(intent);
    }

    private static Intent createIntent(final Activity launchingActivity) {
        return new Intent(launchingActivity, ReaderListActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        organization = intent.getParcelableExtra("com.nortafen.smartreader.ORGANIZATION_EXTRA");
        // The title is the organization name with a string resource appended directly, so any
        // spacing has to come from that resource.
        setTitle(organization.getName() + getString(R.string.reader_list_activity_title_suffix));
        capabilities = intent.getParcelableArrayListExtra("com.nortafen.smartreader.CAPABILITIES_EXTRA");

        // organization and capabilities are assigned before this call, so view holders created
        // through createReaderViewHolder find them set and can use organization.getName().
        setupList(presenter, presenter, this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The add menu is inflated only when the capability list allows pairing. The method still
        // returns true, so the menu is shown, possibly without that item.
        if (CapabilitiesKt.containsAvailableCapabilities(capabilities, Capability.CapabilityType.PAIR))
            getMenuInflater().inflate(R.menu.readers_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() != R.id.addMenuItem)
            return super.onOptionsItemSelected(item);

        // Only the add item reaches this line, because every other item is handed to the
        // superclass above.
        NameReaderActivity.Companion.start(this, organization);
        return true;
    }

    protected ReaderItemViewHolder createReaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.reader_list_item, parent, false);
        return new ReaderItemViewHolder(itemView, this, organization.getName(), capabilities);
    }

    @Override
    public void showLoadError() {
        messenger.showMessage(R.string.reader_load_error);
    }

    @Override
    public void showEmpty() {
        // The list is emptied before the message is shown, so rows from an earlier load do not
        // stay on screen next to the no-readers message.
        setItems(Collections.emptyList());

        messenger.showMessage(R.string.no_readers_with_org);
    }

    /**
     * Acts as both the RecyclerView row and the presenter's ReaderListView. It holds the activity,
     * which it uses to start the detail screen and to load drawables with the activity's theme.
     */
    static class ReaderItemViewHolder extends RecyclerView.ViewHolder implements ReaderListPresenter.ReaderListView {
        private final TextView textView;
        private final ImageView imageView;
        private final Activity activity;
        private final List<Capability> capabilities;
        private final String organizationName;

        ReaderItemViewHolder(View itemView, Activity activity, String organizationName, List<Capability> capabilities) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);

            this.activity = activity;
            this.capabilities = capabilities;
            this.organizationName = organizationName;
        }

        @Override
        public void setName(String name) {
            textView.setText(name);
        }

        @Override
        public Observable<BluetoothState> clicks() {
            // Subscribing sets the row's click listener, and each later subscription replaces it.
            // Every click emits the single BluetoothState.INSTANCE value.
            return Observable.create(new ObservableOnSubscribe<BluetoothState>() {
                @Override
                public void subscribe(final ObservableEmitter<BluetoothState> emitter) throws Exception {
                    itemView.setOnClickListener(new EmitOnClick<>(emitter, BluetoothState.INSTANCE));
                }
            });
        }

        @Override
        public void openReader(DeviceUpdateRequest reader) {
            // The organization name and capabilities given to this holder are passed on, so the
            // detail screen applies the same capability rules as the list.
            ReaderDetailActivity.start(activity, organizationName, reader, capabilities);
        }

        @Override
        public void showDownloadIcon() {
            final Drawable drawable = loadDrawable(R.drawable.ic_cloud_download_light_coral_24dp);
            imageView.setImageDrawable(drawable);
        }

        @Override
        public void showPartnerIcon() {
            final Drawable drawable = loadDrawable(R.drawable.ic_partner_reader_list);
            imageView.setImageDrawable(drawable);
        }

        /**
         * Passes the activity's theme so that theme attributes inside the drawable resolve.
         */
        private Drawable loadDrawable(final int resourceId) {
            return ResourcesCompat.getDrawable(activity.getResources(), resourceId, activity.getTheme());
        }
    }
}
