// Stand-in for a reader device (BLE peer): it drives the phone's GATT server under Robolectric and speaks the certificate protocol.
package com.nortafen.stubs.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.nortafen.sdk.support.bluetooth.gatt.CharacteristicUuids;
import com.nortafen.sdk.support.bluetooth.gatt.GattServer;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.MessageSigner;
import com.nortafen.sdk.support.protocol.messages.packet.codec.MessageParser;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.UuidConverter;

import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A reader near the phone: it links to the phone's GATT server, writes one message per write to
 * the read-write characteristic and reads the phone's answer back in MTU-sized pieces. It opens
 * with its hello (0x70, its id, a nonce, its certificate), derives the session key the way the
 * phone does, and answers each signed command: status for a credential (0x10), status query (0x12)
 * and enrollment (0x15, with its session certificate); chunk offsets for a firmware image (0x9B),
 * whose new version comes in the confirmation; its settings list for the settings commands (0xB0),
 * taking the edits they carry.
 */
public final class ReaderDevice {
    private final UUID id;
    private final String address;
    private final int manufacturer;
    private final byte[] certificate;
    private final byte[] challenge;
    private final byte[] sessionCertificate;
    private final Map<Byte, byte[]> settings = new LinkedHashMap<>();
    private String firmware;
    private int mtu = 247;

    private final CryptoHelper crypto = new CryptoHelper();
    private BluetoothDevice device;
    private ShadowBluetoothGattServer server;
    private BluetoothGattServerCallback phone;
    private BluetoothGattCharacteristic readWrite;
    private int requestId;
    private byte[] key;
    private byte[] ownNonce;
    private byte[] phoneNonce;
    private byte[] lastRead;
    private String pendingVersion;
    private ByteArrayOutputStream image;

    private ReaderDevice(Properties identity) {
        id = UUID.fromString(identity.getProperty("id"));
        address = identity.getProperty("address");
        manufacturer = Integer.parseInt(identity.getProperty("manufacturer"), 16);
        certificate = hex(identity.getProperty("certificate"));
        challenge = hex(identity.getProperty("challenge"));
        sessionCertificate = hex(identity.getProperty("sessionCertificate"));
        firmware = identity.getProperty("firmware");
        for (String setting : identity.getProperty("settings").split(",")) {
            String[] parts = setting.split(":");
            settings.put((byte) Integer.parseInt(parts[0]), hex(parts[1]));
        }
    }

    /** The reader described by its identity file. */
    public static ReaderDevice load() {
        Properties identity = new Properties();
        try (InputStream in = ReaderDevice.class.getResourceAsStream("reader.properties")) {
            identity.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new ReaderDevice(identity);
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public UUID getId() {
        return id;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public String getFirmware() {
        return firmware;
    }

    public Map<Byte, byte[]> getSettings() {
        return settings;
    }

    /** Advertises its id (manufacturer data: its UUID and a flag byte) to the phone's scanner. */
    public void advertise() {
        byte[] data = ByteBuffer.allocate(17).put(UuidConverter.toBytes(id)).array();
        byte[] record = ByteBuffer.allocate(4 + data.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) (3 + data.length)).put((byte) 0xFF).putShort((short) manufacturer).put(data).array();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -60, 0));
    }

    /** Comes into range of the phone's open GATT server and links to it, as the radio would. */
    public void connectTo(GattServer phoneServer) {
        BluetoothGattServer gatt = ReflectionHelpers.getField(ReflectionHelpers.getField(phoneServer, "gatt"), "server");
        server = shadowOf(gatt);
        phone = server.getGattServerCallback();
        for (BluetoothGattService service : gatt.getServices()) {
            readWrite = service.getCharacteristic(CharacteristicUuids.READ_WRITE_CHARACTERISTIC);
        }
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        server.notifyConnection(device);
        negotiateMtu(mtu);
        key = null;
        lastRead = null;
    }

    public void negotiateMtu(int mtu) {
        this.mtu = mtu;
        phone.onMtuChanged(device, mtu);
    }

    public void disconnect() {
        server.notifyDisconnection(device);
    }

    public void write(byte[] message) {
        if (message.length > mtu - 3) {
            throw new IllegalArgumentException("a message must fit one write");
        }
        server.notifyOnCharacteristicWriteRequest(device, ++requestId, readWrite, false, true, 0, message);
    }

    /** Reads the phone's last message: MTU-1 bytes per read, until a short piece. */
    public byte[] read() {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        byte[] piece;
        do {
            phone.onCharacteristicReadRequest(device, ++requestId, message.size(), readWrite);
            List<byte[]> responses = server.getResponses();
            piece = responses.get(responses.size() - 1);
            message.write(piece, 0, piece.length);
        } while (piece.length == mtu - 1);
        return message.toByteArray();
    }

    /** Opens a session: its hello carries its id, a fresh nonce and its certificate. */
    public void hello() {
        key = null;
        ownNonce = crypto.intToBytes(32);
        Message2 hello = new Message2();
        hello.put((byte) 0x11, (byte) 0x70);
        hello.put((byte) 0x72, UuidConverter.toBytes(id));
        hello.put((byte) 0x17, ownNonce);
        hello.put((byte) 0x91, certificate);
        write(hello.toBytes());
    }

    /** Answers the phone's last message; false once the phone has nothing new or closed. */
    public boolean exchange() {
        byte[] bytes = read();
        if (bytes.length == 0 || Arrays.equals(bytes, lastRead)) {
            return false;
        }
        lastRead = bytes;
        Message2 in = new Message2(bytes);
        if (in.get((byte) 0x22) == null) {
            return false;
        }
        if (key == null) {
            byte[] cardKey = new Message2(certificate).get((byte) 0x35);
            key = crypto.hmacSha256(crypto.encrypt(challenge, cardKey), ByteUtils.concat(ownNonce, in.get((byte) 0x17)));
        }
        if (!new MessageSigner(crypto, key).verify(in, ownNonce)) {
            throw new IllegalStateException("the phone's signature does not verify");
        }
        phoneNonce = in.get((byte) 0x17);
        Message2 out = new Message2();
        int code = 1;
        switch (in.get((byte) 0xB0)[0]) {
            case 0x15:
                if (in.get((byte) 0x90) == null || in.get((byte) 0xA4) == null) {
                    code = -3;
                }
                out.put((byte) 0x8A, sessionCertificate);
                status(out);
                break;
            case 0x10:
            case 0x12:
                status(out);
                break;
            case (byte) 0x9B:
                code = firmware(in, out);
                break;
            case (byte) 0xB0:
                byte[] edits = in.get((byte) 0xB7);
                if (edits != null) {
                    settings.putAll(new MessageParser().parse(edits));
                }
                Message2 list = new Message2();
                for (Map.Entry<Byte, byte[]> setting : settings.entrySet()) {
                    list.put(setting.getKey(), setting.getValue());
                }
                out.put((byte) 0xB7, list.toBytes());
                break;
            default:
                return false;
        }
        reply(out, code);
        return true;
    }

    /** Answers until the phone has nothing more to say. */
    public void run() {
        while (exchange()) {
        }
    }

    private void status(Message2 out) {
        out.put((byte) 0x8B, firmware.getBytes(StandardCharsets.UTF_8));
        out.put((byte) 0x7B, firmware.getBytes(StandardCharsets.UTF_8));
    }

    /** The confirmation names the new version; chunks follow until one comes empty. */
    private int firmware(Message2 in, Message2 out) {
        byte[] confirmation = in.get((byte) 0x60);
        byte[] chunk = in.get((byte) 0x9C);
        if (confirmation != null) {
            pendingVersion = new String(new Message2(confirmation).get((byte) 0x7B), StandardCharsets.UTF_8);
            image = new ByteArrayOutputStream();
        } else if (chunk != null) {
            image.write(chunk, 0, chunk.length);
        } else {
            firmware = pendingVersion;
            return 1;
        }
        out.put((byte) 0x9B, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(image.size()).array());
        return 2;
    }

    public byte[] getImage() {
        return image.toByteArray();
    }

    private void reply(Message2 out, int code) {
        ownNonce = crypto.intToBytes(32);
        out.put((byte) 0x17, ownNonce);
        out.put((byte) 0xBD, (byte) code);
        new MessageSigner(crypto, key).sign(out, phoneNonce);
        write(out.toBytes());
    }
}
