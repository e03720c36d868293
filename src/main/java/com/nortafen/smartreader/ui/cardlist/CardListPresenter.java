/*
 * Presenter for the credential list. source() gives the repository's stream of synced credential
 * lists, and bindItem writes each credential's organization name into its row. The error handler
 * and the retry flag go straight to BasePresenter.
 */
package com.nortafen.smartreader.ui.cardlist;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.smartreader.ui.bluetoothprompt.BasePresenter;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewErrorHandler;
import com.nortafen.smartreader.ui.list.ListScreen;
import com.nortafen.smartreader.ui.lifecycle.Callback;

import io.reactivex.Observable;

import java.util.List;

public class CardListPresenter<V extends ListScreen<DeviceCredential>> extends BasePresenter<V, DeviceCredential, CardListPresenter.CardView> {

  private final WalletDeviceRegistrar repository;

  CardListPresenter(
      ViewErrorHandler<Callback> viewErrorHandler,
      boolean retryEnabled, WalletDeviceRegistrar repository) {
    super(viewErrorHandler, retryEnabled);
    this.repository = repository;
  }

  @Override
  protected Observable<SyncedData<List<DeviceCredential>>> source() {
    return repository.getDeviceCredentials();
  }

  @Override
  public void bindItem(DeviceCredential item, CardView itemView, V activity) {
    // Expects every credential to carry an organization; a null one would throw here.
    itemView.setName(item.getOrganization().getName());
  }

  @Override protected int layoutCount() {
    // Returns the id resource R.id.getCardsLoaderId, not a computed count.
    return R.id.getCardsLoaderId;
  }

  interface CardView {

    void setName(String name);
  }
}
