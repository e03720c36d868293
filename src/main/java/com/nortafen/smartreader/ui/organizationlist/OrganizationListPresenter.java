/*
 * Presenter for the organization list. source() loads device credentials, sorts them by
 * organization name and shares the stream. It subscribes once itself to decide on the welcome
 * dialog before handing the stream to the base class. bindItem fills a row with the organization
 * name; when the credential has an available pair, settings or software-update capability, it
 * shows the more indicator and opens the reader list on click, while other rows hide the indicator
 * and ignore clicks.
 */
package com.nortafen.smartreader.ui.organizationlist;

import android.annotation.SuppressLint;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.network.wallet.values.CapabilitiesKt;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.Checks;
import com.nortafen.smartreader.ui.bluetoothprompt.BasePresenter;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.list.ListScreen;

import io.reactivex.Observable;

import java.util.Comparator;
import java.util.List;

public class OrganizationListPresenter extends BasePresenter<
        OrganizationListPresenter.OrganizationListView,
        DeviceCredential, OrganizationListPresenter.OrganizationItemView> {

    /**
     * Provides the device credential stream.
     */
    private final WalletDeviceRegistrar credentialSource;

    OrganizationListPresenter(
            ViewErrorHandler<Callback> errorHandler, boolean createRetrigger,
            WalletDeviceRegistrar credentialSource) {
        super(errorHandler, createRetrigger);
        this.credentialSource = credentialSource;
    }

    @Override
    protected void bindItem(DeviceCredential item, OrganizationItemView itemView, final OrganizationListView listView) {
        itemView.setTitle(item.getOrganization().getName());
        if (CapabilitiesKt.containsAvailableCapabilities(item.getCapabilities(),
                Capability.CapabilityType.PAIR, Capability.CapabilityType.SETTINGS, Capability.CapabilityType.SOFTWARE_UPDATE)) {
            itemView.setMoreIndicatorVisible(true);
            itemView.clicks().subscribe(state -> { listView.openReaderList(item); });
        } else {
            itemView.setMoreIndicatorVisible(false);
            // Still subscribes with an empty handler; with the shown row holder, this replaces a
            // listener left from an earlier bind of the reused row.
            itemView.clicks().subscribe(state -> { });
        }
    }

    /**
     * Sorts by organization name. When the check on the left name fails, that name goes first, or
     * compares equal to a null right name. A null right name goes after a non-null left one;
     * otherwise the names use String.compareTo, which is case-sensitive.
     */
    private static final Comparator<DeviceCredential> ORGANIZATION_COMPARATOR =
            (l, r) -> {
                String leftName = l.getOrganization().getName();
                String rightName = r.getOrganization().getName();
                if (!Checks.checkNotNull(leftName)) {
                    return rightName == null ? 0 : -1;
                } else if (rightName == null) {
                    return 1;
                } else {
                    return leftName.compareTo(rightName);
                }
            };

    @Override
    @SuppressLint("CheckResult")
    protected Observable<SyncedData<List<DeviceCredential>>> source() {
        Observable<SyncedData<List<DeviceCredential>>> source = credentialSource
                .getDeviceCredentials()
                .map(new BasePresenter.ListSorter<>(ORGANIZATION_COMPARATOR))
                .share();
        // Welcome is shown when the first two emissions are an empty store followed by a non-empty source
        source
                .take(2L)
                .all(s -> {
                    // Each of at most two emissions must be either an empty store result or a
                    // non-empty source result. For example, store [] then source [a] gives true, a
                    // first store [a] gives false, and a stream that ends after one matching
                    // emission also gives true.
                    return s.getSource().equals(SyncedDataSourceObservableFactory.From.STORE) &&
                            s.getData().isEmpty() ||
                            s.getSource().equals(SyncedDataSourceObservableFactory.From.SOURCE) &&
                                    !s.getData().isEmpty();
                })
                .subscribe(this::showWelcomeIfNeeded, Unilog::debug);
        // Errors from the welcome check are only logged, and the shared stream is what is
        // returned.
        return source;
    }

    private void showWelcomeIfNeeded(Boolean showWelcome) throws Exception {
        if (showWelcome) {
            // view is the attached screen held by the base class.
            view.showWelcomeDialog();
        }
    }

    @Override
    protected int layoutCount() {return R.id.getOrganizationsLoaderId;}

    interface OrganizationListView extends ListScreen<DeviceCredential> {

        void openReaderList(DeviceCredential credential);

        void showWelcomeDialog();
    }

    interface OrganizationItemView {
        Observable<BluetoothState> clicks();

        void setTitle(String name);

        void setMoreIndicatorVisible(boolean visible);
    }

}
