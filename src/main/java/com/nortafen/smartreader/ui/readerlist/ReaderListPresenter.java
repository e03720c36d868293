/*
 * Supplies and binds the reader rows for a list screen. source asks the enrollment manager for the
 * organization's reader stream and sorts each emitted list by name. bindItem then fills a
 * ReaderListView with a reader's name and icon and links its clicks to opening that reader.
 */
package com.nortafen.smartreader.ui.readerlist;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.commercial.product.NameComparator;
import com.nortafen.smartreader.ui.bluetoothprompt.BasePresenter;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.list.ListScreen;

import io.reactivex.Observable;

import java.util.Comparator;
import java.util.List;

public class ReaderListPresenter<V extends ListScreen<DeviceUpdateRequest>> extends BasePresenter<V, DeviceUpdateRequest, ReaderListPresenter.ReaderListView> {

    /**
     * Static and shared by all presenter instances.
     */
    private static final Comparator<DeviceUpdateRequest> comparator = new NameComparator<>();

    private final ReaderEnrollmentManager readerRepository;

    private Organization organization;

    public ReaderListPresenter(final ViewErrorHandler<Callback> viewErrorHandler, boolean unbindOnStop, final ReaderEnrollmentManager readerRepository, final Organization organization) {
        super(viewErrorHandler, unbindOnStop);
        this.readerRepository = readerRepository;
        this.organization = organization;
    }

    @Override
    protected Observable<SyncedData<List<DeviceUpdateRequest>>> source() {
        // Each emission from the stream passes through a ListSorter built on the name comparator,
        // so the screen gets every update already sorted.
        return readerRepository.readersStream(organization).map(new ListSorter<>(comparator));
    }

    @Override
    public void bindItem(final DeviceUpdateRequest reader, final ReaderListView view, final V screen) {
        view.setName(reader.getName());
        // Readers with an upgrade available get the download icon, and all other readers get the
        // partner icon.
        if (reader.isUpgradeAvailable())
            view.showDownloadIcon();
        else
            view.showPartnerIcon();

        // A new subscription is made on each bind. Because clicks() sets the row's listener when
        // subscribed, a recycled row that is bound again opens the reader it was last bound to.
        view.clicks().subscribe(bluetoothState -> onItemClicked(view, reader, bluetoothState));
    }

    /**
     * Returns a resource id that is used as the loader id, despite the method's name.
     */
    @Override protected int layoutCount() {return R.id.getReadersLoaderId;}


    /**
     * The BluetoothState argument is ignored, so every click opens the reader directly.
     */
    private static void onItemClicked(final ReaderListView view, final DeviceUpdateRequest reader, final BluetoothState bluetoothState) throws Exception {
        view.openReader(reader);
    }

    interface ReaderListView {

        void setName(String name);
        Observable<BluetoothState> clicks();
        void showDownloadIcon();
        void showPartnerIcon();
        void openReader(DeviceUpdateRequest reader);
    }
}
