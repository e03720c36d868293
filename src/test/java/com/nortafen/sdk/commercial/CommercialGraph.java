/*
 * Assembles the commercial SDK for Robolectric tests: DataGraph supplies the context, preferences,
 * database and API sources, and the constructor feeds them through the SDK factories as lambdas
 * into one service configuration, an upgrade controller, an enrollment manager and a wallet
 * registrar, then starts the Bluetooth worker. Several lambdas read fields such as controller when
 * called, not when built. The helpers sign in, enroll and let the reader talk, and await runs
 * queued main-thread work until an observer has enough values.
 */
package com.nortafen.sdk.commercial;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.credential.CredentialCapabilityDataSourceFactory;
import com.nortafen.sdk.commercial.devicecredential.CredentialPermissionFetcherFactory;
import com.nortafen.sdk.commercial.devicecredential.DeviceCredentialCacheFactory;
import com.nortafen.sdk.commercial.devicecredential.DeviceCredentialSource;
import com.nortafen.sdk.commercial.devicecredential.SyncedDeviceCredentialSourceFactory;
import com.nortafen.sdk.commercial.firmware.UpgradeController;
import com.nortafen.sdk.commercial.firmware.UpgradeControllerFactory;
import com.nortafen.sdk.commercial.firmware.UpgradeInfoSourceFactory;
import com.nortafen.sdk.commercial.injection.BluetoothStateFactory;
import com.nortafen.sdk.commercial.injection.DataGraph;
import com.nortafen.sdk.commercial.injection.UuidFactory;
import com.nortafen.sdk.commercial.model.DeviceUpdateRequest;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.organization.AdminApiSourceFactory;
import com.nortafen.sdk.commercial.organization.JsonStoreFactory;
import com.nortafen.sdk.commercial.organization.OrganizationDataSourceFactory;
import com.nortafen.sdk.commercial.organization.SoftwareUpdateSyncedDataSourceFactory;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.commercial.reader.CachedReaderSource;
import com.nortafen.sdk.commercial.reader.CachedReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.NetworkReaderSourceFactory;
import com.nortafen.sdk.commercial.reader.ReaderSyncRepositoryFactory;
import com.nortafen.sdk.common.di.MoshiFactory;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;
import com.nortafen.sdk.support.bluetooth.advertise.AdvertiseSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.scan.ScanSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.service.BluetoothServiceWorker;
import com.nortafen.sdk.support.bluetooth.service.ControllerFactory;
import com.nortafen.sdk.support.bluetooth.service.ServiceConfiguration;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.messages.ProtocolConnectionFactory;
import com.nortafen.sdk.support.protocol.messages.commands.CommandInstance;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.stubs.reader.ReaderDevice;

import java.util.Collections;
import java.util.UUID;

import io.reactivex.observers.BaseTestConsumer;

import static org.robolectric.Shadows.shadowOf;

/** The commercial SDK joined as the app joins it, on the backend stand-in, with a reader near the phone (tests only). */
class CommercialGraph {
    final DataGraph data = new DataGraph();
    /**
     * The reader the phone talks to over the GATT server; standInReader reuses its id.
     */
    final ReaderDevice reader = ReaderDevice.load();
    /**
     * The one organization that every enrollment and device built here belongs to.
     */
    final Organization harbor = Organization.of("org-harbor", "Harbor Office");
    /**
     * Callbacks go through a main-looper Handler, which is why the helpers below idle that looper.
     */
    final CallbackDispatcher dispatcher = new CallbackDispatcher(new Handler(Looper.getMainLooper()));
    /**
     * One command instance, shared by the protocol connection and the upgrade controller.
     */
    final CommandInstance commands = new CommandInstance();
    /**
     * One cache over data.database, shared with the reader sync repository inside the manager.
     */
    final CachedReaderSource readerCache = CachedReaderSourceFactory.createInstance(() -> data.database);
    final BluetoothServiceWorker worker;
    /**
     * Not final, because it is assigned after configuration is built; the protocol lambdas there
     * read it only when invoked, so they see the built controller.
     */
    UpgradeController controller;
    final ReaderEnrollmentManager manager;
    final WalletDeviceRegistrar registrar;
    /**
     * Counts push-token uploads and is incremented by the callback passed last to the registrar's
     * factory.
     */
    int pushTokenUploads;

    CommercialGraph() throws Exception {
        // Marks the shadow Bluetooth adapter as enabled before anything reads Bluetooth state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CryptoHelper crypto = new CryptoHelper();
        // One key store over data.preferences, shared by the protocol, the shared-secret builder
        // and the enrollment manager.
        SessionKeyStore keys = new SessionKeyStore(data.preferences);
        // The GATT service UUID is derived from the server URL and registered with no delay, so
        // tests need not wait for it.
        ServiceConfiguration configuration = ServiceConfiguration.newBuilder()
                .setProtocolMachineProvider(ProtocolConnectionFactory.create(() -> controller, () -> crypto, () -> dispatcher,
                        () -> commands, () -> new SharedSecret.SecretBuilder(controller, crypto, keys), () -> keys))
                .setScanSettingsBuilder(new ScanSettingsBuilder(new ScanSettings.Builder()))
                .setAdvertiseSettingsBuilder(new AdvertiseSettingsBuilder(new AdvertiseSettings.Builder()))
                .setGattServiceUUIDs(Collections.singletonList(UuidFactory.provideUuid(AppConfig.getServerUrl())))
                .setGattServiceRegistrationDelayMs(0)
                .setSlowDevice(false)
                .build();
        // The controller reaches the server through data.readers, both for its own calls and for
        // the upgrade-info source, which caches through a Moshi JSON store.
        controller = UpgradeControllerFactory.newInstance(() -> data.context, () -> data.signer,
                () -> ControllerFactory.newInstance(() -> data.context, () -> configuration),
                () -> new ServerPublicCertHolder(data.preferences),
                () -> UpgradeInfoSourceFactory.newInstance(() -> SoftwareUpdateSyncedDataSourceFactory.newInstance(
                        () -> AdminApiSourceFactory.newInstance(() -> data.readers),
                        () -> JsonStoreFactory.newInstance(() -> data.context, MoshiFactory::provideMoshi))),
                () -> commands, () -> data.readers);
        // The manager syncs readers from the network through data.readers into readerCache and
        // reads Bluetooth state from data.context.
        manager = ReaderEnrollmentManagerFactory.provideReaderEnrollmentManager(() -> dispatcher, () -> controller, () -> data.readers,
                () -> keys, () -> ReaderSyncRepositoryFactory.createInstance(() -> NetworkReaderSourceFactory.createInstance(() -> data.readers),
                        () -> readerCache, SyncedDataSourceObservableFactory::new),
                () -> data.permissions, () -> BluetoothStateFactory.provideBluetoothState(data.context));
        // Credentials are fetched together with their permissions and cached in the database
        // alongside organization and capability data.
        DeviceCredentialSource credentials = SyncedDeviceCredentialSourceFactory.newInstance(
                () -> CredentialPermissionFetcherFactory.newInstance(() -> data.credentials, () -> data.permissions),
                () -> DeviceCredentialCacheFactory.newInstance(() -> data.database, () -> OrganizationDataSourceFactory.newInstance(() -> data.database),
                        () -> CredentialCapabilityDataSourceFactory.newInstance(() -> data.database)),
                SyncedDataSourceObservableFactory::new);
        // The last argument is a provider of a callback, so each upload runs pushTokenUploads++.
        registrar = WalletDeviceRegistrarFactory.newInstance(() -> data.devices, () -> data.credentials, () -> data.accounts,
                () -> credentials, () -> data.permissions, () -> () -> pushTokenUploads++);
        // The worker is built and initialized last, once everything its configuration's lambdas
        // can reach exists.
        worker = BluetoothServiceWorker.factory.from(data.context, configuration);
        worker.initialize();
    }

    /** Registers this phone, redeems the harbor invitation and syncs the credential it gives. */
    void signIn() {
        // Each step blocks until done, and blockingLast returns only after the credential stream
        // completes, so a stream that never completes hangs the test.
        registrar.registerDevice().blockingAwait();
        registrar.createDeviceCredential("invite-harbor").blockingGet();
        registrar.getDeviceCredentials().blockingLast();
    }

    /** The reader comes near, opens a session and answers until the phone is done; the main thread runs meanwhile. */
    void readerTalks() {
        reader.connectTo(worker.getGattServer());
        reader.hello();
        // The do-while idles the main looper at least once after hello and keeps going while
        // exchange reports more to answer.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (reader.exchange());
    }

    DeviceUpdateRequest standInReader(String version, boolean upgradeAvailable) {
        return device(reader.getId(), version, upgradeAvailable);
    }

    /**
     * Builds an update request for a reader named "Side gate" in the harbor organization, with the
     * given id, version and upgrade flag.
     */
    DeviceUpdateRequest device(UUID id, String version, boolean upgradeAvailable) {
        return new DeviceUpdateRequest(Product.create(id, "Side gate", harbor, version, upgradeAvailable), dispatcher,
                BluetoothStateFactory.provideBluetoothState(data.context));
    }

    /** Runs what the main thread has queued until the consumer holds the given count of values or ends. */
    <C extends BaseTestConsumer<?, C>> C await(C consumer, int values) throws InterruptedException {
        // Runs at most 500 rounds of idling plus a 20 ms sleep, about 10 s; for example,
        // await(states, 3) stops after the third value or on completion or error.
        for (int i = 0; i < 500 && consumer.valueCount() < values && consumer.completions() + consumer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever was queued after the loop ended, and nothing is asserted here,
        // so callers assert on the returned consumer.
        shadowOf(Looper.getMainLooper()).idle();
        return consumer;
    }

    /** Enrolls the stand-in reader in the harbor organization; the reader then leaves. */
    void enroll() throws InterruptedException {
        // Subscribing before the reader talks means no enrollment state is missed.
        io.reactivex.observers.TestObserver<DeviceUpdateRequest.EnrollmentState> states = manager.enrollLock("Side gate", harbor).test();
        readerTalks();
        // Waits for three states, then requires the stream to have completed.
        await(states, 3).assertComplete();
        reader.disconnect();
    }
}
