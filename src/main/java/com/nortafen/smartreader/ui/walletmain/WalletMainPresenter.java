/*
 * Decides where the start screen goes by checking the device's wallet credentials and reporting
 * one of four states to a View2. attach routes the load through the view's retry transformer, maps
 * registration failures to TOKEN_INVALID, and dispatches a state or an error. A non-empty key
 * store triggers device registration; otherwise stored credentials are checked and any held key is
 * created as a credential. Work runs on the io scheduler, and results arrive on the Android main
 * thread.
 */
package com.nortafen.smartreader.ui.walletmain;

import android.annotation.SuppressLint;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.commercial.WalletDeviceRegistrar;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.bluetoothprompt.ViewAttacher;
import com.nortafen.smartreader.ui.lifecycle.SingleRetryTransformer;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.net.ConnectException;
import java.util.List;
import java.util.Objects;

public class WalletMainPresenter implements ViewAttacher<WalletMainPresenter.View2> {

  private final WalletDeviceRegistrar walletClient;
  /**
   * May be null; a null key means no credential is created, and an empty credential list then
   * yields TOKEN_MISSING.
   */
  private final String credentialKey;

  WalletMainPresenter(WalletDeviceRegistrar walletClient,
                      String credentialKey) {
    this.walletClient = walletClient;
    this.credentialKey = credentialKey;
  }

  @SuppressLint("CheckResult")
  @Override
  public void attach(View2 view) {
    Single<CredentialState> single = loadCredentials(
        credentialKey);
    // toSingle turns an empty Maybe from the transformer into a NoSuchElementException, which
    // reaches dispatchError as an unknown credential error. The returned subscription is not kept.
    view.retry(single.toMaybe(),
        R.id.postCredentialLoadId,
        true
    ).toSingle()
        .onErrorResumeNext(WalletMainPresenter::mapError)
        .subscribe(state -> dispatchState(view, state),
        error -> dispatchError(view, error));
  }

  private static SingleSource<CredentialState> mapError(Throwable e)
      throws Exception {
    // Only the direct cause is checked, so the registration exception thrown at top level, or
    // nested deeper, is passed on unchanged.
    if (e.getCause() instanceof WalletDeviceRegistrar.WalletRegistrationException) {
      return Single.just(CredentialState.TOKEN_INVALID);
    }
    return Single.error(e);
  }

  private static void dispatchState(View2 view,
                                    CredentialState credentialState)
      throws Exception {
    switch (credentialState) {
      case HAS_CREDENTIALS:
        view.openOrganizationList();
        break;
      case REGISTERED:
        // fall through
      case TOKEN_MISSING:
        view.showCheckEmail();
        break;
      case TOKEN_INVALID:
        view.showInvalidToken();
        break;
    }
  }

  private static void dispatchError(View2 view, Throwable error)
      throws Exception {
    // A ConnectException, thrown or as the direct cause, counts as offline. Everything else is logged
    // and reported as an unknown credential error.
    if(error instanceof ConnectException || error.getCause() instanceof ConnectException) {
      view.showNoInternetToast();
    } else {
      Unilog.debug(error, "unhandled error: ");
      view.showUnknownCredentialError();
    }
  }

  @SuppressLint("CheckResult")
  private Single<WalletMainPresenter.CredentialState> loadCredentials(String credentialKey) {
    // If there are registered devices, pass back a positive result.
    if(!walletClient.isKeyStoreEmpty()) {
      // Runs on an io thread and delivers on the main thread. A failure is only logged, and
      // REGISTERED is returned either way.
      return Single.fromCallable(() -> {
        try {
          walletClient.registerDevice().blockingAwait();
        } catch(Exception e) {
          Unilog.debug(e);
        }
        return WalletMainPresenter.CredentialState.REGISTERED;
      })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    // any emits true as soon as one emission holds a non-empty list, and false if the source
    // completes without one; for example, lists of sizes 0 then 2 give true.
    return walletClient.getDeviceCredentials()
      .any(WalletMainPresenter::hasCredentials)
      .map(hasCredentials -> resolveState(credentialKey, hasCredentials))
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  private static boolean hasCredentials(SyncedData<List<DeviceCredential>> syncedData) throws Exception {
    // A null data value throws NullPointerException, which ends the stream with an error that is
    // reported as an unknown credential error.
    return !((List) Objects.requireNonNull(syncedData.getData())).isEmpty();
  }

  /**
   * Returns HAS_CREDENTIALS whenever a key is held, after creating the credential. Without a key
   * it returns HAS_CREDENTIALS for true and TOKEN_MISSING for false, so the result is never null.
   */
  private CredentialState resolveState(String credentialKey, Boolean hasCredentials)
      throws Exception {
    CredentialState credentialState = null;
    if (hasCredentials) {
      credentialState = CredentialState.HAS_CREDENTIALS;
    } else if (credentialKey == null) {
      credentialState = CredentialState.TOKEN_MISSING;
    }
    //Register the new Token/Credential
    if(credentialKey!=null){
      // blockingGet waits on the calling thread for the credential to be created; a failure is
      // thrown out of map and ends the Single with an error.
      walletClient.createDeviceCredential(credentialKey).blockingGet();
      credentialState = CredentialState.HAS_CREDENTIALS;
    }
    return credentialState;
  }

  /**
   * retry comes from SingleRetryTransformer; the other five methods are the outcomes the presenter
   * dispatches.
   */
  public interface View2 extends SingleRetryTransformer {

    void openOrganizationList();

    void showInvalidToken();

    void showCheckEmail();

    void showUnknownCredentialError();

    void showNoInternetToast();
  }

  private enum CredentialState {
    REGISTERED,
    HAS_CREDENTIALS,
    TOKEN_MISSING,
    TOKEN_INVALID
  }

}
