/*
 * Runs reader enrollment over the lock callback protocol and keeps an observable list of an
 * organization's readers. In enrollLock, a lock enroll result is paired with the sid and posted to
 * ReadersApi as a reader session. Its permission is then stored and it is turned into a
 * DeviceUpdateRequest, pushed into readersSubject and saved through ReaderSyncer. readersStream
 * restarts a scan over that same subject for each synced list, so readers enrolled while it is
 * subscribed are merged into the latest list. Each callback-backed stream registers its callback
 * with the CallbackDispatcher on subscription and unregisters it when the stream is disposed or
 * ends.
 */
package com.nortafen.sdk.commercial;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.admin.values.PostReaderSessionsResponse;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.commercial.network.wallet.values.Session;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.commercial.reader.ReaderSyncer;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.PermissionStore;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.BaseCallback;
import com.nortafen.sdk.support.protocol.callbacks.BundleCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ExtrasCallback;
import com.nortafen.sdk.support.protocol.callbacks.HardwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.KeyListCallback;
import com.nortafen.sdk.support.protocol.callbacks.LockResultCallback;
import com.nortafen.sdk.support.protocol.callbacks.SaveCallback;
import com.nortafen.sdk.support.protocol.callbacks.StatusCallback;
import com.nortafen.sdk.support.protocol.model.LockEnrollResult;
import com.nortafen.sdk.support.protocol.model.UPCErrorResult;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;
import com.nortafen.sdk.support.protocol.handlers.DeviceListSource;
import com.nortafen.sdk.support.protocol.messages.HardwareInfo;
import com.nortafen.sdk.support.util.ByteUtils;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Enrolls readers to an organization and keeps the list of readers up to date.
 */
public class ReaderEnrollmentManager {

    /**
     * Used to register and unregister every protocol callback here, and passed into each
     * DeviceUpdateRequest built by this class.
     */
    private final CallbackDispatcher lockProtocol;
    private final CommercialModel sessionStore;
    private final ReadersApi adminApi;
    private final PermissionStore permissionStore;
    private final SessionKeyStore keyStore;
    private final ReaderSyncer readerMapper;
    /**
     * Kept as the wrapper, not its value: toReader and ReaderSyncMapper each call get() on it for
     * every reader model they build.
     */
    private final javax.inject.Provider<Observable<BluetoothState>> userSource;

    /**
     * Links enrollment to readersStream: readers pushed here reach only scans subscribed at that
     * moment, since a PublishSubject replays nothing.
     */
    private final io.reactivex.subjects.PublishSubject<DeviceUpdateRequest> readersSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * The parameter order (keyStore, readerMapper, permissionStore) differs from the field order,
     * so callers must match this signature.
     */
    public ReaderEnrollmentManager(CallbackDispatcher lockProtocol,
                                   CommercialModel sessionStore,
                                   ReadersApi adminApi,
                                   SessionKeyStore keyStore,
                                   ReaderSyncer readerMapper,
                                   PermissionStore permissionStore,
                                   javax.inject.Provider<Observable<BluetoothState>> userSource) {
        this.lockProtocol = lockProtocol;
        this.sessionStore = sessionStore;
        this.adminApi = adminApi;
        this.permissionStore = permissionStore;
        this.keyStore = keyStore;
        this.readerMapper = readerMapper;
        this.userSource = userSource;
    }

    /**
     * Every bundle from the bundle callback becomes BEGUN; the bundle's contents are not read.
     */
    private static DeviceUpdateRequest.EnrollmentState mapBegun(Bundle bundle) throws Exception {
        return DeviceUpdateRequest.EnrollmentState.BEGUN;
    }

    /**
     * Every lock enroll result becomes PAIRED; the result's contents are not read.
     */
    private static DeviceUpdateRequest.EnrollmentState mapPaired(LockEnrollResult lockEnrollResult) throws Exception {
        return DeviceUpdateRequest.EnrollmentState.PAIRED;
    }

    /**
     * Builds the reader model at the end of createLockMaybe. The organization is rebuilt from its
     * id and name only. The lock id comes from first and the device version from the pair's
     * result, which createLockMaybe passes as the same LockEnrollResult. The BluetoothState
     * argument is not read; the model gets its own observable from userSource.get().
     */
    private DeviceUpdateRequest toReader(Organization organization, LockEnrollResult first, String sid,
                                      Pair<String, LockEnrollResult> stringLockEnrollResultPair, BluetoothState state)
            throws Exception {
        Unilog.verbose("mapping to reader");
        Organization readersOrg = Organization.of(organization.getId(), organization.getName());
        ProductInfo product = Product.create(first.lockId(), sid, readersOrg, stringLockEnrollResultPair.second.deviceVersion(),
                                         false);
        return new DeviceUpdateRequest(product, this.lockProtocol, this.userSource.get());
    }

    /**
     * Runs after the server answers. The lock's stored session keys are reset and waited on with
     * blockingAwait before the new permission is saved, so the save always follows the reset. The
     * singleton BluetoothState it returns only carries the chain on to toReader.
     */
    private SingleSource<BluetoothState> storePermission(LockEnrollResult lockEnrollResult, PostReaderSessionsResponse response)
            throws Exception {
        Permission permission = response.getPermission();
        Unilog.verbose("storing permission from server");
        this.keyStore.reset(lockEnrollResult.lockId()).blockingAwait();
        this.permissionStore.savePermission(permission);
        return io.reactivex.Single.just(BluetoothState.INSTANCE);
    }

    /**
     * Makes no network call; it only wraps the sid and result in a Pair through pairLockWith for
     * createLock.
     */
    private io.reactivex.Single<Pair<String, LockEnrollResult>> postSession(String sid, LockEnrollResult lockEnrollResult)
            throws Exception {
        return pairLockWith(lockEnrollResult, sid);
    }

    /**
     * Emits PAIRED once per lock result; lockEnrollStream completes after its first result, so
     * this is at most once per subscription.
     */
    private Observable<DeviceUpdateRequest.EnrollmentState> mapPairedStates(Observable<LockEnrollResult> observable) {
        return observable
                .map(ReaderEnrollmentManager::mapPaired);
    }

    /**
     * For each lock result: pair it with the sid, create the reader session on the server, publish
     * the reader on readersSubject, then save it. andThen emits NOTIFIED_SERVER only after the
     * upstream completes and every save completes; lockEnrollStream completes after one result, so
     * that is one item. An error from the server call, the permission step or the save ends this
     * stream with that error.
     */
    private Observable<DeviceUpdateRequest.EnrollmentState> enrollReader(Observable<LockEnrollResult> lockEnrollResultPairs,
                                                                String sid, Organization organization) {
        return lockEnrollResultPairs

                .flatMapSingle(lockEnrollResult -> postSession(sid, lockEnrollResult))

                .flatMapSingle(sessionToLock -> createLock(organization, sessionToLock))

                .doOnNext(this::notifyReaderAdded)

                .flatMapCompletable(readerMapper::saveReader)

                .andThen(Observable.just(DeviceUpdateRequest.EnrollmentState.NOTIFIED_SERVER));
    }

    /**
     * Syncs the settings of the reader with the given id and emits the settings it reports.
     *
     * @return An observable from which consumers can receive {@link DeviceSetting} lists.
     */
    private Observable<List<DeviceSetting>> observeReaders(UUID uuid, DeviceList resultSink,
                                                  CommercialModel store) {
        // Nothing runs until subscription; each subscriber triggers its own connectDevice call and
        // its own callback registrations in startReaderSync.
        return Observable.create((ObservableOnSubscribe<List<DeviceSetting>>) emitter -> startReaderSync(store, uuid, resultSink, emitter));
    }

    /**
     * switchMap calls this for each new synced list, dropping the previous scan. scan first emits
     * syncedData unchanged, then folds in each reader published after this subscription. Example:
     * a seed of [A, B] followed by a published C emits [A, B] and then [A, B, C] marked From.UI.
     */
    private ObservableSource mergeReaders(SyncedData<List<DeviceUpdateRequest>> syncedData) throws Exception {
        return readersSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                             .scan(syncedData, new ReaderMergeFunction());
    }

    private io.reactivex.Single<DeviceUpdateRequest> createLock(Organization organization,
                                                           Pair<String, LockEnrollResult> sessionPair)
            throws Exception {
        return createLockMaybe(sessionPair, organization);
    }

    private io.reactivex.Single<DeviceUpdateRequest> createLockMaybe(
            final Pair<String, LockEnrollResult> stringLockEnrollResultPair, Organization organization) {
        Unilog.verbose("makeCreateLockMaybe() called with: stringLockEnrollResultPair = [" +
                               "makeCreateLockMaybe() called with: stringLockEnrollResultPair = " +
                               "[" + stringLockEnrollResultPair + "], organization = " +
                               "[" + organization + "]");

        String sid = stringLockEnrollResultPair.first;
        LockEnrollResult lockEnrollResult = stringLockEnrollResultPair.second;

        // The hardware certificate is sent as Base64 of its bytes; the device and session
        // certificates and the version go as the lock returned them, together with the
        // organization's id.
        Session session = Session.create(sid, ByteUtils.toBase64(lockEnrollResult.hardwareCert().toBytes()),
                                         lockEnrollResult.deviceCert(),
                                         lockEnrollResult.deviceVersion(),
                                         lockEnrollResult.sessionCert(), "", 0,
                                         organization.getId());
        // The server call is subscribed on the io scheduler, and its response passes through
        // storePermission before toReader, so a reader model is built only once the permission is
        // stored.
        return adminApi.createReaderSession(lockEnrollResult.lockId(), session)
                       .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                       .flatMap(stateHolder -> storePermission(lockEnrollResult, stateHolder))

                       .map(stateHolder -> toReader(organization, lockEnrollResult, sid,
                                                  stringLockEnrollResultPair, stateHolder));
    }

    private io.reactivex.Single<Pair<String, LockEnrollResult>> pairLockWith(LockEnrollResult lockEnrollResult, String sid) {
        return io.reactivex.Single.just(new Pair<>(sid, lockEnrollResult));
    }

    /**
     * Called in enrollReader before saveReader, so open readersStream subscribers see the reader
     * even if the later save fails.
     */
    private void notifyReaderAdded(DeviceUpdateRequest deviceUpdateRequest) throws Exception {
        Unilog.verbose("notifying getReaders consumers of new reader");
        readersSubject.onNext(deviceUpdateRequest);
    }

    /**
     * connectDevice runs before any callback is registered. The list and key callbacks forward
     * each list they receive. A save event carries no list, so it ends the stream with an empty
     * list, which runs the cancellable and therefore disposeListeners.
     */
    private void startReaderSync(CommercialModel store, UUID uuid, DeviceList resultSink, final ObservableEmitter emitter)
            throws Exception {
        store.connectDevice(uuid);

        // kept in locals so the same instances can be unregistered when the stream ends
        DeviceListSource listCallback = emitter::onNext;
        KeyListCallback keyCallback = emitter::onNext;
        SaveCallback ignored = unused -> onEmptyResult(emitter, unused);


        this.lockProtocol.register(listCallback);
        this.lockProtocol.register(ignored);
        this.lockProtocol.register(keyCallback);

        // Runs on disposal or termination: all three callbacks are unregistered, then the result
        // sink is completed and the store cleared.
        emitter.setCancellable(() -> disposeListeners(listCallback, keyCallback, ignored, resultSink, store));
    }

    private void removeListener(ExtrasCallback callback) throws Exception {
        this.lockProtocol.unregister(callback);
    }

    private void disposeListeners(DeviceListSource listCallback, KeyListCallback keyCallback,
                                  SaveCallback ignored, DeviceList resultSink,
                                  CommercialModel store) throws Exception {
        this.lockProtocol.unregister(listCallback);
        this.lockProtocol.unregister(keyCallback);
        this.lockProtocol.unregister(ignored);
        resultSink.markComplete();
        store.clear();
    }

    /**
     * Used with doOnSubscribe in enrollLock, so sessionStore.sync() runs every time that stream is
     * subscribed; the Disposable is not read.
     */
    private void clearSession(io.reactivex.disposables.Disposable unused) throws Exception {
        this.sessionStore.sync();
    }

    /**
     * Backs certificateStream, which never emits items; it only fails with CertResultException
     * when a cert result bundle arrives, and that error ends enrollLock's merged stream.
     */
    private void listenForCert(final ObservableEmitter emitter) throws Exception {
        ExtrasCallback callback = bundle -> onCertResult(emitter, bundle);
        this.lockProtocol.register(callback);

        emitter.setCancellable(() -> removeListener(callback));
    }

    private static void onCertResult(ObservableEmitter emitter, Bundle bundle) {
        Unilog.verbose("onResult() called with: bundle = [" + bundle + "]");
        // Bundle.getInt returns 0 when the key is absent, so a bundle without it still fails the
        // stream, with code 0.
        int result = bundle.getInt("com.nortafen.kevo.CERT_RESULT_KEY");
        emitter.onError(new CertResultException(result));
    }

    private static void onCredentialPresented(ObservableEmitter emitter, LockEnrollResult lockEnrollResult) {
        Unilog.verbose("onResult() called with: lockEnrollResult = [" + lockEnrollResult + "]");
        // Completing right after the first result makes lockEnrollStream finish, which is what
        // lets enrollReader's andThen emit NOTIFIED_SERVER.
        emitter.onNext(lockEnrollResult);
        emitter.onComplete();
    }

    private static void onCredentialError(ObservableEmitter emitter, UPCErrorResult result) {
        // Only errors with command type 16 are mapped; a null command type or any other type emits
        // nothing. Example: type 16 with code -13 gives INVALID_CREDENTIAL, with 300 gives
        // MISSING_CREDENTIAL, with 5 nothing. No error here ends the stream.
        if (result.getCommandType() != null && result.getCommandType().byteValue() == 16) {
            CredentialResult state;
            switch (result.getResultCode()) {
                case -16:
                case -13:
                    state = CredentialResult.INVALID_CREDENTIAL;
                    break;
                case 300:
                    state = CredentialResult.MISSING_CREDENTIAL;
                    break;
                default:
                    return;
            }
            emitter.onNext(state);
        }
    }

    /**
     * The hardware info is not read; any status callback counts as a presented credential.
     */
    private static void onHardwarePresented(ObservableEmitter emitter, HardwareInfo hardwareInfo) {
        emitter.onNext(CredentialResult.CREDENTIAL_PRESENTED);
    }

    private static void onEmptyResult(ObservableEmitter emitter, Void unused) {
        emitter.onNext(Collections.emptyList());
        emitter.onComplete();
    }

    private static HardwareCallback credentialErrorHandler(ObservableEmitter emitter) {
        return upcErrorResult -> onCredentialError(emitter, upcErrorResult);
    }

    private static void onBundle(ObservableEmitter emitter, Bundle bundle) {
        Unilog.verbose("onResult() called with: bundle = [" + bundle + "]");
        // RxJava 2 rejects null items with an exception, so a null bundle is replaced by an empty
        // one.
        emitter.onNext(bundle == null ? new Bundle() : bundle);
    }

    private static BundleCallback bundleHandler(ObservableEmitter emitter) {
        return bundle -> onBundle(emitter, bundle);
    }

    /**
     * Emits BEGUN for every bundle callback received while subscribed, not just the first.
     */
    private Observable<DeviceUpdateRequest.EnrollmentState> certificateState() {
        return Observable.create(new FactorySubscriber<Bundle, BundleCallback>(ReaderEnrollmentManager::bundleHandler))
                .map(ReaderEnrollmentManager::mapBegun);
    }

    private static StatusCallback credentialHandler(ObservableEmitter emitter) {
        return hardwareInfo -> onHardwarePresented(emitter, hardwareInfo);
    }

    /**
     * Each subscription registers its own LockResultCallback through FactorySubscriber.
     */
    private Observable<LockEnrollResult> lockEnrollStream() {
        return Observable.create(new FactorySubscriber<>(ReaderEnrollmentManager::presentedHandler));
    }

    private static LockResultCallback presentedHandler(ObservableEmitter emitter) {
        return lockEnrollResult -> onCredentialPresented(emitter, lockEnrollResult);
    }

    private Observable<DeviceUpdateRequest.EnrollmentState> certificateStream() {
        return Observable.create((ObservableOnSubscribe<DeviceUpdateRequest.EnrollmentState>) emitter -> listenForCert(emitter));
    }

    /**
     * Delegates to the session store; the CodeListener is handed to observeUpdate unchanged.
     */
    public Observable<DeviceUpdateRequest.UpdateResult> confirmReader(DeviceUpdateRequest request,
                                                             CodeListener codeListener) {
        return this.sessionStore.observeUpdate(request, codeListener);
    }

    /**
     * Each sync result from ReaderSyncer becomes a list of reader models. An empty list tagged
     * From.SOURCE is emitted first, so subscribers get a list at once. Work runs on io and results
     * arrive on the main thread. switchMap starts a new merge over readersSubject for each list.
     */
    public Observable<SyncedData<List<DeviceUpdateRequest>>> readersStream(Organization organization) {
        return this.readerMapper.syncReaders(organization)
                                .flatMap(new ReaderSyncMapper(lockProtocol, userSource))
                                .startWith(
                                        new SyncedData<>(new ArrayList<>(),
                                                         SyncedDataSourceObservableFactory.From.SOURCE))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .switchMap((io.reactivex.functions.Function<SyncedData, ObservableSource<? extends SyncedData<List<DeviceUpdateRequest>>>>) this::mergeReaders);
    }

    /**
     * resultPusher is subscribed at once, before the returned observable is, and each
     * DeviceSetting it emits is added to the sink for the device's UUID. The returned observable
     * connects that device on subscribe and emits the setting lists reported by the protocol
     * callbacks. Termination of resultPusher and disposal of the returned stream both complete the
     * same sink and clear the store.
     */
    @SuppressLint("MissingPermission")
    public Observable<List<DeviceSetting>> subscribeReaderUpdates(Observable<DeviceSetting> resultPusher,
                                                         DeviceUpdateRequest device) {
        DeviceList resultSink = this.sessionStore.getSettings(device.getUuid());
        ReaderResultObserver receiver = new ReaderResultObserver(resultSink, this.sessionStore);
        resultPusher.subscribe(receiver);
        return observeReaders(device.getUuid(), resultSink, this.sessionStore);
    }

    /**
     * Subscribing calls sessionStore.sync() and registers the bundle callback, the cert callback
     * and one shared lock result callback. The stream completes after any three states, for
     * example BEGUN, PAIRED, NOTIFIED_SERVER, but a second bundle would also count toward the
     * three. A cert result fails it instead. On completion, error or disposal the callbacks are
     * unregistered and sessionStore disconnects; states arrive on the main thread.
     */
    public Observable<DeviceUpdateRequest.EnrollmentState> enrollLock(String sid, Organization organization) {
        // share() lets the PAIRED mapping and enrollReader use one upstream subscription, so a
        // single LockResultCallback is registered and both see the same result.
        Observable<LockEnrollResult> enrollResultObservable = lockEnrollStream().share();

        return certificateState()
                .mergeWith(certificateStream())
                .mergeWith(mapPairedStates(enrollResultObservable))
                .mergeWith(enrollReader(enrollResultObservable, sid, organization))
                .take(3)
                .doOnSubscribe(this::clearSession)
                .doFinally(this.sessionStore::disconnect)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Only disconnects and then reconnects the session store; readersSubject and any registered
     * callbacks are left as they are.
     */
    public void dispose() {
        sessionStore.disconnect();
        sessionStore.connect();
    }

    /**
     * @return An observable that emits a {@link CredentialResult} for each credential event
     * reported by the reader.
     */
    public Observable<CredentialResult> credentialStates() {
        // Status (hardware info) callbacks give CREDENTIAL_PRESENTED, while error callbacks pass through
        // onCredentialError and may give nothing. Each subscriber registers its own pair of
        // callbacks.
        return Observable.merge(Observable.create(new FactorySubscriber<>(ReaderEnrollmentManager::credentialHandler)),
                    Observable.create(new FactorySubscriber<>(ReaderEnrollmentManager::credentialErrorHandler)));
    }

    /**
     * The states emitted by {@link #credentialStates()}.
     */
    public enum CredentialResult {
        CREDENTIAL_PRESENTED,
        INVALID_CREDENTIAL,
        MISSING_CREDENTIAL
    }

    public static class CertResultException extends Throwable {
        /**
         * Holds the value that onCertResult reads under the cert result key.
         */
        private final int code;

        CertResultException(int code) {
            this.code = code;
        }
    }

    /**
     * Passed through confirmReader to the session store's observeUpdate.
     */
    public interface CodeListener {
        void onCode(int code);
    }

    /**
     * A class that acts as a {@link ObservableOnSubscribe} which sets up one of our listeners.
     */
    private class FactorySubscriber<T, U extends BaseCallback<?>> implements ObservableOnSubscribe<T> {

        /**
         * Called once per subscription, so each subscriber registers its own callback instance.
         */
        private final SubscriberFactory<T, U> factory;

        private FactorySubscriber(SubscriberFactory<T, U> factory) {
            this.factory = factory;
        }

        private void unregister(BaseCallback callback) throws Exception {
            lockProtocol.unregister(callback);
        }

        @Override
        public void subscribe(ObservableEmitter<T> emitter) {
            // Registration comes before setCancellable, and disposal unregisters exactly the
            // instance that was registered.
            BaseCallback callback = factory.make(emitter);
            lockProtocol.register(callback);
            emitter.setCancellable(() -> unregister(callback));
        }
    }

    /**
     * An interface describing a function that wires up our listeners to our consuming reactive
     * stream.
     *
     * @param <T> The item type of the emitter.
     * @param <U> The type of {@link BaseCallback} it produces.
     */
    private interface SubscriberFactory<T, U extends BaseCallback<?>> {
        U make(ObservableEmitter<T> emitter);
    }

    /**
     * The scan accumulator for mergeReaders. A reader with a new UUID is appended and one with a
     * known UUID replaced. It edits the list returned by getData() in place and wraps it with
     * From.UI.
     */
    private static class ReaderMergeFunction implements io.reactivex.functions.BiFunction {
        /**
         * UUIDs are compared with Objects.equals, so two null UUIDs match; a missing match returns
         * null.
         */
        private DeviceUpdateRequest findReader(List<DeviceUpdateRequest> readers, UUID uuid) {
            for (DeviceUpdateRequest reader : readers) {
                if (Objects.equals(reader.getUuid(), uuid)) {
                    return reader;
                }
            }
            return null;
        }

        /**
         * Replaces the reader that has the same UUID as rhs.
         */
        private void replaceReader(List<DeviceUpdateRequest> readers, DeviceUpdateRequest rhs) {
            // Called only when a match exists. It removes the match and appends rhs, so the
            // replaced reader moves to the end: [A, B, C] with a new B gives [A, C, B].
            DeviceUpdateRequest reader = findReader(readers, rhs.getUuid());
            readers.remove(reader);
            readers.add(rhs);
        }

        private boolean containsReader(List<DeviceUpdateRequest> readers, DeviceUpdateRequest rhs) {
            return findReader(readers, rhs.getUuid()) != null;
        }

        public SyncedData<List<DeviceUpdateRequest>> mergeReader(SyncedData<List<DeviceUpdateRequest>> initialList,
                                                                 DeviceUpdateRequest latestItem)
                throws Exception {

            List<DeviceUpdateRequest> itemList = initialList.getData();
            if (!containsReader(itemList, latestItem)) {
                itemList.add(latestItem);
            } else {
                replaceReader(itemList, latestItem);
            }
            return new SyncedData<>(itemList, SyncedDataSourceObservableFactory.From.UI);
        }

        @Override
        public Object apply(Object initialList, Object latestItem) throws Exception {
            return mergeReader((SyncedData<List<DeviceUpdateRequest>>) initialList, (DeviceUpdateRequest) latestItem);
        }
    }

    /**
     * Both onError and onComplete call finishSync, so resultSink is completed and the store cleared
     * on either path. The Throwable itself is not passed on.
     */
    private static class ReaderResultObserver implements io.reactivex.Observer {
        private final DeviceList resultSink;
        private final CommercialModel store;

        ReaderResultObserver(DeviceList resultSink, CommercialModel store) {
            this.resultSink = resultSink;
            this.store = store;
        }

        private void finishSync() {
            this.resultSink.markComplete();
            this.store.clear();
        }

        public void onReaderItem(DeviceSetting deviceSetting) {
            resultSink.add(deviceSetting);
        }

        /**
         * The Disposable is not kept, so this observer cannot cancel resultPusher; it stops only
         * when resultPusher terminates.
         */
        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

        }

        @Override
        public void onError(Throwable e) {
            finishSync();
        }

        @Override
        public void onNext(Object deviceSetting) {
            // The raw Observer receives Object, so each item is cast back to DeviceSetting before
            // it is added to the sink.
            onReaderItem((DeviceSetting)deviceSetting);
        }

        @Override
        public void onComplete() {
            finishSync();
        }


    }

    /**
     * Maps a synced list of products to reader models, keeping the source of the data.
     */
    private static class ReaderSyncMapper implements io.reactivex.functions.Function {

        private final CallbackDispatcher protocol;
        private final javax.inject.Provider<Observable<BluetoothState>> userSource;

        ReaderSyncMapper(CallbackDispatcher protocol, javax.inject.Provider<Observable<BluetoothState>> userSource) {
            this.protocol = protocol;
            this.userSource = userSource;
        }

        /**
         * Each reader model gets its own observable from userSource.get().
         */
        private DeviceUpdateRequest toReaderModel(ProductInfo keyId) throws Exception {
            return new DeviceUpdateRequest(keyId, this.protocol, this.userSource.get());
        }

        private static SyncedData<List<DeviceUpdateRequest>> combineSync(
                SyncedData<List<ProductInfo>> initialList, List<DeviceUpdateRequest> readerList)
                throws Exception {
            return new SyncedData<>(readerList, initialList.getSource());
        }

        public Observable<SyncedData<List<DeviceUpdateRequest>>> mapSyncList(
                SyncedData<List<ProductInfo>> update) {
            Observable<SyncedData<List<DeviceUpdateRequest>>> request;
            // Example: a list of two products gives a list of two reader models with the same
            // source; null data passes on as null with the source kept.
            if (update.getData() != null) {
                request = Observable.fromIterable(update.getData())
                           .map(this::toReaderModel)
                           .toList()
                           .map(readerList -> combineSync(update, readerList))
                           .toObservable();
            } else {
                request = Observable.just(new SyncedData<>(null, update.getSource()));
            }
            return request;
        }

        @Override
        public Object apply(Object o) throws Exception {
            return mapSyncList((SyncedData<List<ProductInfo>>)o);
        }
    }
}
