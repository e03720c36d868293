/*
 * Wraps a listed reader and runs its Bluetooth operations as Rx streams whose callbacks are
 * registered with the shared dispatcher only while subscribed. It delegates identity to the
 * wrapped product but keeps its own version, which a hardware-info query overwrites, and a target
 * version, which the upgrade info sets. Every operation goes through whileBluetoothOn, so it fails
 * as soon as the Bluetooth-off stream emits.
 */
package com.nortafen.sdk.commercial.model;

import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.support.bluetooth.exception.BluetoothInterruptedException;
import com.nortafen.sdk.support.protocol.callbacks.BaseCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.EventCallback;
import com.nortafen.sdk.support.protocol.callbacks.FirmwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.SaveCallback;
import com.nortafen.sdk.support.protocol.callbacks.ScheduleCallback;
import com.nortafen.sdk.support.protocol.callbacks.SyncCallback;
import com.nortafen.sdk.support.protocol.messages.HardwareInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

/**
 * A reader of an organization and the operations run on it over Bluetooth: the firmware transfer
 * and the query of the version it runs. Operations fail once Bluetooth turns off.
 */
public class DeviceUpdateRequest implements ProductInfo {
    private final ProductInfo product;
    /**
     * The callbacks registered here are unregistered again when the stream that registered them
     * ends or is disposed.
     */
    private final CallbackDispatcher dispatcher;
    private final Observable<BluetoothState> bluetoothOff;
    /**
     * Starts as the product's listed version and is replaced by the firmware version from
     * queryHardwareInfo.
     */
    private String version;
    /**
     * Null until performUpdate's upgrade info resolves, and then it holds that info's label.
     */
    private String targetVersion;

    public DeviceUpdateRequest(ProductInfo product, CallbackDispatcher dispatcher, Observable<BluetoothState> bluetoothOff) {
        this.product = product;
        this.dispatcher = dispatcher;
        this.bluetoothOff = bluetoothOff;
        this.version = product.getVersion();
    }

    public enum EnrollmentState {
        BEGUN, PAIRED, NOTIFIED_SERVER
    }

    /**
     * performUpdate emits FIRMWARE_DOWNLOADED, then BEGUN, then IMAGE_TRANSFERRED, in that order.
     */
    public enum UpdateResult {
        FIRMWARE_DOWNLOADED, BEGUN, IMAGE_TRANSFERRED, IMAGE_VERIFIED, NOTIFIED_SERVER
    }

    @Override
    public Organization getOrganization() {
        return product.getOrganization();
    }

    @Override
    public UUID getId() {
        return product.getId();
    }

    /**
     * getUuid, getDeviceId and getId all return the same product id.
     */
    public UUID getUuid() {
        return product.getId();
    }

    public UUID getDeviceId() {
        return product.getId();
    }

    @Override
    public String getName() {
        return product.getName();
    }

    /** The version the reader last reported, or the one it was listed with. */
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isUpgradeAvailable() {
        return product.isUpgradeAvailable();
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    /**
     * Once the upgrade is known, the reader takes the image when it next connects: BEGUN when the
     * transfer starts, each chunk's percentage to the listener, IMAGE_TRANSFERRED when the reader
     * leaves to install it.
     */
    public Observable<UpdateResult> performUpdate(Single<CommercialModel.Bundle2> upgradeInfo,
                                                  ReaderEnrollmentManager.CodeListener codeListener) {
        // Runs only after the upgrade info has succeeded, because concatWith subscribes to it
        // late, so its callbacks are not registered any earlier.
        Observable<UpdateResult> transfer = Observable.create(emitter -> {
            AtomicBoolean begun = new AtomicBoolean();
            // Records that the transfer started, so that a later "left" event can be told apart
            // from one that comes before any transfer.
            SyncCallback started = unused -> {
                begun.set(true);
                emitter.onNext(UpdateResult.BEGUN);
            };
            // Passes each slot's index to the listener as it is reported.
            ScheduleCallback progress = slot -> codeListener.onCode(slot.getIndex());
            // tryOnError is used so that a failure after the stream has already ended is dropped
            // instead of being raised.
            FirmwareCallback failed = status -> emitter.tryOnError(new LockUpgradeFailedException());
            SaveCallback left = unused -> {
                // A "left" event before BEGUN is ignored, and the stream then keeps waiting.
                if (begun.get()) {
                    emitter.onNext(UpdateResult.IMAGE_TRANSFERRED);
                    emitter.onComplete();
                }
            };
            listen(emitter, started, progress, failed, left);
        });
        // For example, upgrade info labelled "2.1" sets targetVersion to "2.1" and emits
        // FIRMWARE_DOWNLOADED. If the info fails, the stream errors and no transfer starts.
        return whileBluetoothOn(upgradeInfo
                .map(info -> {
                    targetVersion = info.getLabel();
                    return UpdateResult.FIRMWARE_DOWNLOADED;
                })
                .toObservable()
                .concatWith(transfer));
    }

    /** The next status the reader reports; its version becomes this reader's version. */
    public Single<HardwareInfo> queryHardwareInfo() {
        // Every reader's status event comes through the shared dispatcher, so the stream filters
        // on this reader's id. firstOrError then takes the first match and disposes the upstream,
        // which unregisters the callback.
        return whileBluetoothOn(Observable.<HardwareInfo>create(emitter -> listen(emitter, (EventCallback) emitter::onNext)))
                .filter(info -> getUuid().equals(info.getLockId()))
                .firstOrError()
                .doOnSuccess(info -> version = info.getFirmwareVersion());
    }

    /**
     * Registers every callback now and unregisters the same set on cancel. RxJava also runs the
     * cancellable when the emitter completes or errors.
     */
    private void listen(ObservableEmitter<?> emitter, BaseCallback<?>... callbacks) {
        for (BaseCallback<?> callback : callbacks) {
            dispatcher.register(callback);
        }
        emitter.setCancellable(() -> {
            for (BaseCallback<?> callback : callbacks) {
                dispatcher.unregister(callback);
            }
        });
    }

    private <T> Observable<T> whileBluetoothOn(Observable<T> operation) {
        // The Bluetooth-off stream is mapped to an error, and takeUntil passes that error on, so
        // the operation fails with BluetoothInterruptedException rather than completing.
        return operation.takeUntil(bluetoothOff.flatMap(off -> Observable.<T>error(new BluetoothInterruptedException())));
    }
}
