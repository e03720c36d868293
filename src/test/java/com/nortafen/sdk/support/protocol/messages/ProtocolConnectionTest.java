/*
 * Drives the reader protocol end to end. setUp wires a ProtocolConnection machine into a
 * BluetoothServiceWorker with the Phone double as its session, plus a CryptoHelper, a main-looper
 * dispatcher, a CommandInstance and a key store. It then connects a stub reader to the worker's
 * GATT server. Each test picks the interaction by setting the command state or a command before
 * the reader's hello. It lets the reader exchange messages, then flushes the main looper so
 * callbacks fire. Two tests skip Bluetooth and feed bytes straight to a connection from
 * rawConnection.
 */
package com.nortafen.sdk.support.protocol.messages;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.bluetooth.advertise.AdvertiseSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.scan.UuidFilterPrimary;
import com.nortafen.sdk.support.bluetooth.scan.UuidFilterSecondary;
import com.nortafen.sdk.support.bluetooth.scan.ScanSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.service.BluetoothServiceWorker;
import com.nortafen.sdk.support.bluetooth.service.ServiceConfiguration;
import com.nortafen.sdk.support.persistence.Prioritized;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.AccessCallback;
import com.nortafen.sdk.support.protocol.callbacks.BundleCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.EventCallback;
import com.nortafen.sdk.support.protocol.callbacks.LockResultCallback;
import com.nortafen.sdk.support.protocol.callbacks.StatusCallback;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;
import com.nortafen.sdk.support.protocol.handlers.DeviceListSource;
import com.nortafen.sdk.support.protocol.messages.commands.CommandInstance;
import com.nortafen.sdk.support.protocol.messages.commands.SetSettingsCommand;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.MessageSigner;
import com.nortafen.sdk.support.protocol.model.LockEnrollResult;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.UuidConverter;
import com.nortafen.stubs.reader.ReaderDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Maybe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ProtocolConnectionTest {
    private final ReaderDevice reader = ReaderDevice.load();
    private final CryptoHelper crypto = new CryptoHelper();
    /**
     * The factory's suppliers return this same Phone, so edits a test makes to its fields after
     * setUp reach the connection.
     */
    private final Phone phone = new Phone();
    /**
     * Shared with the connection the same way; tests set its state or command before the reader's
     * hello.
     */
    private final CommandInstance commands = new CommandInstance();
    private CallbackDispatcher dispatcher;
    private SessionKeyStore keys;
    private BluetoothServiceWorker worker;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Callbacks are posted to the main looper, so callback lists fill only when deliver idles
        // it.
        dispatcher = new CallbackDispatcher(new Handler(Looper.getMainLooper()));
        keys = new SessionKeyStore(context.getSharedPreferences("keys", Context.MODE_PRIVATE));
        ServiceConfiguration configuration = ServiceConfiguration.newBuilder()
                .setProtocolMachineProvider(ProtocolConnectionFactory.create(() -> phone, () -> crypto, () -> dispatcher,
                        () -> commands, () -> new SharedSecret.SecretBuilder(phone, crypto, keys), () -> keys))
                .setScanSettingsBuilder(new ScanSettingsBuilder(new ScanSettings.Builder()))
                .setAdvertiseSettingsBuilder(new AdvertiseSettingsBuilder(new AdvertiseSettings.Builder()))
                .setGattServiceUUIDs(Collections.singletonList(UUID.randomUUID()))
                .setGattServiceRegistrationDelayMs(0)
                .setSlowDevice(false)
                .build();
        worker = BluetoothServiceWorker.factory.from(context, configuration);
        worker.initialize();
        reader.connectTo(worker.getGattServer());
    }

    private static void deliver() {
        // Runs every task queued on the main looper, including the dispatcher's posted callbacks;
        // assertions on callback lists must come after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardPresentedIsReportedAsTheReadersStatus() {
        List<HardwareInfo> presented = new ArrayList<>();
        dispatcher.register((StatusCallback) presented::add);

        reader.hello();
        reader.run();
        deliver();

        assertEquals(1, presented.size());
        assertEquals(reader.getId(), presented.get(0).getLockId());
        assertEquals(reader.getFirmware(), presented.get(0).getDeviceVersion());
    }

    @Test
    public void enrollExchangesCertificatesAndReportsTheResult() {
        List<Bundle> begun = new ArrayList<>();
        List<LockEnrollResult> enrolled = new ArrayList<>();
        dispatcher.register((BundleCallback) begun::add);
        dispatcher.register((LockResultCallback) enrolled::add);
        // Set before hello, so the exchange that follows is the enrolment.
        commands.setInteractionState((byte) 0x15);

        reader.hello();
        reader.run();
        deliver();

        // The reader's certificate arrives in the Bundle callback under this key and must match
        // the one in the enrol result.
        byte[] readerCertificate = begun.get(0).getByteArray("com.nortafen.kevo.HARDWARE_CERTIFICATE_KEY");
        LockEnrollResult result = enrolled.get(0);
        assertEquals(reader.getId(), result.lockId());
        assertArrayEquals(readerCertificate, result.hardwareCert().toBytes());
        // The device certificate reported is Phone.key in Base64.
        assertEquals(ByteUtils.toBase64(phone.key), result.deviceCert());
        assertTrue(result.sessionCert().length() > 0);
    }

    @Test
    public void settingsAreReadThenTheEditsWritten() {
        List<List<DeviceSetting>> read = new ArrayList<>();
        dispatcher.register((DeviceListSource) read::add);
        // The command works on the DeviceList that Phone also returns from getCallbacks, so the
        // edits below become what gets written.
        commands.setCommand(new SetSettingsCommand(phone.settings));

        reader.hello();
        // exchange stops after the settings are read, so the test can add its edit before the
        // write goes out on run.
        reader.exchange();
        deliver();
        phone.settings.add(new DeviceSetting(2, new byte[]{1}));
        phone.settings.markComplete();
        reader.run();

        assertEquals(reader.getSettings().size(), read.get(0).size());
        // Index 1 still holds the value read before the edit; the reader then holds {1} for
        // setting 2.
        assertArrayEquals(new byte[]{0}, read.get(0).get(1).getData());
        assertArrayEquals(new byte[]{1}, reader.getSettings().get((byte) 2));
    }

    @Test
    public void firmwareGoesOverInChunksAndTheNewVersionIsReported() {
        List<HardwareInfo> queried = new ArrayList<>();
        dispatcher.register((EventCallback) queried::add);
        // Phone returns image from getNonce and confirmation from getSessionKey, so these two
        // fields feed the firmware path.
        phone.image = crypto.intToBytes(2000);
        Message2 confirmation = new Message2();
        confirmation.put((byte) 0x7B, "2.0.0".getBytes(StandardCharsets.UTF_8));
        phone.confirmation = confirmation.toBytes();
        commands.setInteractionState((byte) 0x9B);

        reader.hello();
        reader.run();
        // The reader must end up holding exactly the bytes the phone sent in chunks.
        assertArrayEquals(phone.image, reader.getImage());

        // The version is read in a second session after reconnecting with a new state, not in the
        // one that sent the image.
        reader.disconnect();
        commands.setInteractionState((byte) 0x12);
        reader.connectTo(worker.getGattServer());
        reader.hello();
        reader.run();
        deliver();
        // The version text placed in the confirmation is what the query reports.
        assertEquals("2.0.0", queried.get(0).getFirmwareVersion());
    }

    @Test
    public void anAnswerWithABadSignatureIsRefused() {
        List<HardwareInfo> presented = new ArrayList<>();
        dispatcher.register((StatusCallback) presented::add);

        reader.hello();
        // The phone's first command is read so the forged answer can be signed against a record
        // taken from it.
        Message2 command = new Message2(reader.read());
        Message2 answer = new Message2();
        answer.put((byte) 0x17, crypto.intToBytes(32));
        answer.put((byte) 0xBD, (byte) 1);
        // Signed with a key made on the spot rather than the reader's shared secret, so
        // verification of this answer must fail.
        new MessageSigner(crypto, crypto.intToBytes(32)).sign(answer, command.get((byte) 0x17));
        reader.write(answer.toBytes());
        deliver();

        // The refusal shows three ways: no status callback, a zero first byte in the reply's 0xB0
        // record, and nothing stored as a precomputed secret.
        assertTrue(presented.isEmpty());
        assertEquals(0, new Message2(reader.read()).get((byte) 0xB0)[0]);
        assertNull(keys.findPrecomputedSecret(reader.getId()).getValue());
    }

    @Test
    public void aLongMessageIsReadInPiecesOfTheMtu() {
        reader.hello();
        byte[] whole = reader.read();
        reader.negotiateMtu(23);

        // An ATT read response carries at most MTU minus one byte, 22 here, so the message needs
        // several reads, yet the second read must return it whole.
        assertTrue(whole.length > 22);
        assertArrayEquals(whole, reader.read());
    }

    @Test
    public void aScanFindsTheReaderByItsUuid() throws Exception {
        List<ScanResult> found = new ArrayList<>();
        reader.advertise();
        worker.setScanCallback(found::add);

        // Two filters target the same reader, yet exactly one result is expected.
        worker.startScanning(Arrays.asList(new UuidFilterPrimary(reader.getId(), new ScanFilter.Builder()),
                new UuidFilterSecondary(reader.getId(), new ScanFilter.Builder())));

        assertEquals(1, found.size());
    }

    private ProtocolConnection rawConnection() {
        // Stores a secret for the reader and sets the state before building, so the raw tests
        // start from a known secret and state.
        keys.putSecret(reader.getId(), "c2VjcmV0").apply();
        commands.setInteractionState((byte) 0x12);
        return ProtocolConnectionFactory.provide(() -> phone, () -> crypto, () -> dispatcher, () -> commands,
                () -> new SharedSecret.SecretBuilder(phone, crypto, keys), () -> keys);
    }

    @Test
    public void aSecondSessionTakesTheClientIdItIsSent() {
        ProtocolConnection connection = rawConnection();
        connection.connect();
        // The first session gets a random id and is then disconnected.
        connection.onData(UuidConverter.toBytes(UUID.randomUUID()));
        connection.disconnect();

        connection.connect();
        connection.onData(UuidConverter.toBytes(reader.getId()));

        // The reply ends with the state byte from rawConnection, so the second session answered
        // for the reader id it was just sent.
        assertArrayEquals(new byte[]{0, 0, 0, 0x12}, connection.lastMessage());
    }

    @Test
    public void eachRetryProvesTheKeyOverTheFramesMaskedOnce() {
        ProtocolConnection connection = rawConnection();
        connection.connect();
        connection.onData(UuidConverter.toBytes(reader.getId()));
        connection.onData(new byte[]{5, 6, 7, 0x02});
        connection.onData(new byte[]{8, 9, 10, 0x02});

        // Only the first frame's last byte is XORed with the state, 0x02 ^ 0x12 = 0x10. The second
        // frame stays as received, and the HMAC over all eight bytes must be the last message.
        byte[] masked = {5, 6, 7, 0x02 ^ 0x12, 8, 9, 10, 0x02};
        assertArrayEquals(crypto.hmacSha256(masked, "secret".getBytes(StandardCharsets.UTF_8)), connection.lastMessage());
    }

    /** The phone's side of a session with the reader; it holds the reader's shared secret. */
    private class Phone implements DeviceSession {
        /**
         * Returned by getCallbacks and edited by the settings test.
         */
        final DeviceList settings = new DeviceList();
        /**
         * Reported Base64-encoded as the device certificate on enrolment.
         */
        final byte[] key = crypto.intToBytes(64);
        final byte[] response = crypto.intToBytes(64);
        final UUID clientId = UUID.randomUUID();
        /**
         * Null unless the firmware test sets it; returned by getNonce.
         */
        byte[] image;
        /**
         * Null unless the firmware test sets it; returned by getSessionKey.
         */
        byte[] confirmation;

        @Override
        public String getName(UUID identifier) {
            return "Front door";
        }

        @Override
        public CertificateRecord getSecretState(UUID identifier) {
            return null;
        }

        @Override
        public byte[] getSecret(UUID identifier) {
            return null;
        }

        @Override
        public String getMacAddress() {
            return null;
        }

        @Override
        public void connect(UUID key, String name, byte[] buffer, AccessCallback onConnect) {
        }

        @Override
        public DeviceList getCallbacks() {
            return settings;
        }

        @Override
        public byte[] getNonce() {
            return image;
        }

        @Override
        public byte[] getSessionKey() {
            return confirmation;
        }

        @Override
        public byte[] getKey() {
            return key;
        }

        @Override
        public byte[] getChallenge() {
            // Delegates to the reader, so the challenge is always the one the reader issued.
            return reader.getChallenge();
        }

        @Override
        public byte[] getResponse() {
            return response;
        }

        @Override
        public Set<Prioritized> getServices(UUID uuid) {
            return Collections.emptySet();
        }

        @Override
        public Maybe<List<String>> getDeviceIds() {
            return Maybe.empty();
        }

        @Override
        public UUID getClientId() {
            return clientId;
        }

        @Override
        public int getStatus() {
            return 900;
        }
    }
}
