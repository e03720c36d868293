/*
 * Runs a reader firmware update as one Rx chain. It loads upgrade info for the reader, keeps it in
 * interactionState for getNonce, getSessionKey and getUpgradeVersion, and runs the caller's
 * update. It then queries the reader's hardware info to confirm the target firmware is running and
 * reports the stored version to the admin API. Byte values written to the StateMachine mark each
 * phase. The chain ends in disconnect, which swaps the connection manager's command and clears the
 * stored info.
 */
package com.nortafen.sdk.commercial.firmware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.model.LockUpgradeFailedException;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.admin.values.ReaderVersionInfo;
import com.nortafen.sdk.support.bluetooth.service.ServiceController;
import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.sdk.support.persistence.SqlLockStore;
import com.nortafen.sdk.support.protocol.callbacks.AccessCallback;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;
import com.nortafen.sdk.support.protocol.messages.HardwareInfo;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.commands.Command;
import com.nortafen.sdk.support.protocol.messages.commands.CommandValue;
import com.nortafen.sdk.support.protocol.messages.commands.SetSettingsCommand;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class UpgradeController extends SqlLockStore implements CommercialModel {
  private final CommercialModel.BundleSource upgradeInfoSource;
  private final ReadersApi adminApi;
  private final StateMachine connectionManager;
  private final ServiceController centralService;
  /**
   * Built once with a method reference, so it reads ttoEnabled at call time and sees a later
   * enableTto.
   */
  private final Command disconnectCallback =
      new CommandValue((byte) 0x10, this::isTtoEnabled);
  /**
   * Set by getSettings and returned by getCallbacks; it is null until getSettings has run.
   */
  private DeviceList boltProtocol;
  private boolean ttoEnabled = false;
  /**
   * Upgrade info from the latest observeUpdate. It is null before loading finishes, if loading
   * failed, and after disconnect.
   */
  private CommercialModel.Bundle2 interactionState;
  private final ServerPublicCertHolder keyProvider;

  UpgradeController(
      final Context context,
      final RequestSignerFactory apiClient,
      final ServiceController centralService,
      ServerPublicCertHolder settings,
      final CommercialModel.BundleSource upgradeInfoSource,
      final StateMachine connectionManager,
      final ReadersApi adminApi) {
    super(context, apiClient);
    this.keyProvider = settings;
    this.centralService = centralService;
    this.upgradeInfoSource = upgradeInfoSource;
    this.connectionManager = connectionManager;
    this.adminApi = adminApi;
  }

  /**
   * Objects.equals treats two nulls as a match. For example, target "2.1.0" against running
   * "2.0.9" throws. This map sits after retry(2), so a version mismatch fails the stream at once
   * and is not retried.
   */
  private static DeviceUpdateRequest.UpdateResult verifyImageUpgrade(final DeviceUpdateRequest updateRequest,
                                                 final HardwareInfo theirInfo) throws Exception {
    final String theirRunningVersion = theirInfo.getFirmwareVersion();
    final String theirExpectedVersion = updateRequest.getTargetVersion();

    if (!Objects.equals(theirExpectedVersion, theirRunningVersion)) {
        throw new LockUpgradeFailedException();
      }

    return DeviceUpdateRequest.UpdateResult.IMAGE_VERIFIED;
  }

  /**
   * Ignores the body: any successful response becomes NOTIFIED_SERVER, and HTTP errors pass
   * through as stream errors.
   */
  private static DeviceUpdateRequest.UpdateResult notifyServer(ResponseBody response) throws Exception {
    return DeviceUpdateRequest.UpdateResult.NOTIFIED_SERVER;
  }

  /**
   * Deferred so the API call is built at subscription time, after the update and the hardware
   * check have completed, when interactionState has been stored.
   */
  private Observable<DeviceUpdateRequest.UpdateResult> pollUpgradeResult(final String readerId) {
    return Observable.defer(() -> requestUpgradeInfo(readerId));
  }

  /**
   * Runs on each subscription to the hardware query, so it runs again on every retry: it sets the
   * state byte, then connects to the device.
   */
  private void onBoltQuerySubscribe(final DeviceUpdateRequest updateRequest, final io.reactivex.disposables.Disposable disposable) throws Exception {
    Unilog.verbose("bolt query interaction state");
    connectionManager.setInteractionState((byte) 0x12);
    Unilog.debug("initiating connection for bolt query");
    centralService.connect(updateRequest.getDeviceId());
  }

  /**
   * Called from the eager subscription in observeUpdate once the upgrade info arrives.
   */
  private void storeInteractionState(CommercialModel.Bundle2 bundle) throws Exception {
    interactionState = bundle;
    connectionManager.setInteractionState((byte) 0x9B);
    Unilog.verbose("update interaction state");
  }

  /**
   * Only the query's success matters here; the returned info is checked later in
   * verifyImageUpgrade.
   */
  private void closeCentralConnection(HardwareInfo theirInfo) throws Exception {
    Unilog.info("closing central connection after bolt query");
    centralService.disconnect();
  }

  private static void logFirmwareError(Throwable error) throws Exception {
    Unilog.info(LogTags.NETWORK_FAILURE,
        "Failed to retrieve firmware versions with error: " + error.getMessage());
  }

  /**
   * The packet is ignored; the answer depends only on the flag.
   */
  private boolean isTtoEnabled(ProtocolPacket message) {
    return this.ttoEnabled;
  }

  /**
   * delaySubscription sits inside timeout, so the 10 s wait counts toward each 25 s limit, leaving
   * about 15 s for the query. retry(2) resubscribes the whole chain up to twice, so there are at
   * most three attempts, and the worst case is about 75 s before the error.
   */
  private Observable<DeviceUpdateRequest.UpdateResult> runBoltQuery(final DeviceUpdateRequest updateRequest) {
    return createBoltQuery(updateRequest)
        .delaySubscription(10L, TimeUnit.SECONDS)
        .timeout(25L, TimeUnit.SECONDS)
        .retry(2L)
        .map(theirInfo -> verifyImageUpgrade(updateRequest, theirInfo))
        .toObservable();
  }

  /**
   * Needs interactionState to be set, since its label is sent as the version. The call runs on the
   * io scheduler.
   */
  private ObservableSource<DeviceUpdateRequest.UpdateResult> requestUpgradeInfo(String readerId) throws Exception {
    return adminApi.updateReaderFirmware(readerId, ReaderVersionInfo.of(interactionState.getLabel()))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .map(UpgradeController::notifyServer)
        .toObservable();
  }

  /**
   * Each call replaces boltProtocol with a new LoggingDeviceSettings and installs it on the
   * connection manager; deviceId is not used.
   */
  @Override
  public DeviceList getSettings(UUID deviceId) {
      boltProtocol = new CommercialModel.LoggingDeviceSettings();
      connectionManager.setCommand(new SetSettingsCommand(boltProtocol));
    return boltProtocol;
  }

  @SuppressLint("CheckResult")
  @Override
  public Observable<DeviceUpdateRequest.UpdateResult> observeUpdate(final DeviceUpdateRequest updateRequest,
                                            final ReaderEnrollmentManager.CodeListener codeListener) {
    final String readerId = updateRequest.getDeviceId().toString();
    // cache() lets the eager subscription below and the one inside performUpdate share a single
    // fetch, and it replays the same result or error to both.
    Single<CommercialModel.Bundle2> prepared = this.upgradeInfoSource.loadBundle(readerId).cache();
    // This subscription starts the fetch as soon as observeUpdate is called, not when the returned
    // Observable is subscribed. Errors are logged here, and performUpdate still receives them
    // through prepared.
    prepared.subscribe((CommercialModel.Bundle2 bundle) -> storeInteractionState(bundle), UpgradeController::logFirmwareError);
    Observable<DeviceUpdateRequest.UpdateResult> boltQuery = runBoltQuery(updateRequest);

    // concatWith starts each phase only after the previous one completes, and an error skips the
    // later phases. doFinally calls disconnect on completion, error or disposal.
    return updateRequest.performUpdate(prepared, codeListener)
        .concatWith(boltQuery)
        .concatWith(pollUpgradeResult(readerId))
        .doFinally(this::disconnect);
  }

  /**
   * Wraps the caller's hardware query so the connection opens on subscribe and the central
   * connection closes after a successful reply.
   */
  public Single<HardwareInfo> createBoltQuery(final DeviceUpdateRequest updateRequest){
      return updateRequest.queryHardwareInfo()
              .doOnSubscribe(disposable -> onBoltQuerySubscribe(updateRequest, disposable))
              .doOnSuccess(this::closeCentralConnection);
  }

  @Override
  public void connect(
      final UUID deviceId,
      final String advertisedName,
      final byte[] readerPass,
      final AccessCallback accessCallback) {
  }

  @Override
  public byte[] getKey() {
    // Decodes the stored server public certificate from Base64 with the DEFAULT flags.
    return Base64.decode(keyProvider.getServerPublicCert(), Base64.DEFAULT);
  }

  @Override
  public DeviceList getCallbacks() {
    return boltProtocol;
  }

  @Override
  public void connectDevice(final UUID deviceId) {
    centralService.connect(deviceId);
  }

  @Override
  public void enableTto() {
    Unilog.verbose("Enabling TTO");
    this.ttoEnabled = true;
  }

  /**
   * Does not close the central connection; clear and closeCentralConnection do that. After this
   * call the three getters below return null.
   */
  @Override
  public void disconnect() {
    connectionManager.setCommand(disconnectCallback);
    interactionState = null;
  }

  @Override
  public void sync() {
      connectionManager.setInteractionState((byte) 0x15);
      Unilog.verbose("enrollment interaction state");
  }

  @Override
  public void clear() {
    centralService.disconnect();
  }

  @Override
  public byte[] getNonce() {
    // Reads the field once into a local, so a concurrent disconnect cannot null it between the
    // check and the use.
    CommercialModel.Bundle2 info = interactionState;
    return info != null ? info.getFirstBytes() : null;
  }

  @Override
  public byte[] getSessionKey() {
    CommercialModel.Bundle2 info = interactionState;
    return info != null ? info.getSecondBytes() : null;
  }

  @Override
  public String getUpgradeVersion() {
    CommercialModel.Bundle2 info = interactionState;
    return info != null ? info.getLabel() : null;
  }

  @Override
  public int getStatus() {
    return 900;
  }

  @Override
  public Maybe<List<String>> getDeviceIds() {
    // Always completes empty.
    return Maybe.empty();
  }

}
