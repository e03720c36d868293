/*
 * Handles GATT server events by routing each to the per-address BluetoothScanCallback held in the
 * device registry; events from addresses with no registered callback are dropped. Characteristics
 * are told apart by the most significant 64 bits of their UUID. Read replies go out through the
 * weakly held GattServer, cut to maxPayloadSize bytes, and the stream characteristic is read in
 * consecutive chunks tracked by bytesSent. Connection changes are de-duplicated by address and
 * broadcast to weakly held BluetoothConnectionCallbacks listeners.
 */
package com.nortafen.sdk.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;

import com.nortafen.sdk.support.bluetooth.connection.BluetoothCallbackConfig;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.exception.NotInitializedException;
import com.nortafen.sdk.support.logging.Unilog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public class BluetoothGattServerCallbacks extends BluetoothGattServerCallback
{

    private BluetoothCallbackConfig deviceRegistry;

    /**
     * Held weakly so this object does not keep the server alive; once it has been collected,
     * replies are silently skipped.
     */
    private WeakReference<GattServer> gattServer;

    /**
     * WeakReference does not override equals, so adding the same listener twice stores two entries
     * and it is notified twice.
     */
    private HashSet<WeakReference<BluetoothConnectionCallbacks>> connectionCallbacks;

    /**
     * Addresses that have had a connected event and no disconnected event since, used to ignore
     * repeated state reports.
     */
    private HashSet<String> connectedAddresses;

    /**
     * Static, so every instance shares it; each reply is cut to at most this many bytes.
     */
    private static int maxPayloadSize = 22;

    /**
     * Read position within the current stream response. Each stream read response sent advances
     * it, and any write resets it to 0.
     */
    private int bytesSent = 0;

    public BluetoothGattServerCallbacks(GattServer gattServer, BluetoothCallbackConfig deviceRegistry)
    {
        super();

        this.connectionCallbacks = new HashSet<>();
        this.connectedAddresses = new HashSet<>();

        this.deviceRegistry = deviceRegistry;
        this.gattServer = new WeakReference<>(gattServer);
    }

    private synchronized void sendResponse(
            BluetoothDevice device, int requestId, int offset, byte[] response, boolean single
    ) throws NotInitializedException
    {
        GattServer server = gattServer.get();

        if (server == null) return;

        // Creates any payload necessary, if failed just supply the empty byte array
        byte[] responsePayload;

        // Out-of-range requests become an empty reply at offset 0: for a 10-byte response, an
        // offset of 10 or -1 sends zero bytes.
        if (response == null || offset < 0 || offset >= response.length)
        {
            offset = 0;
            responsePayload = null;
        }
        else
        {
            // With a 50-byte response and a chunk size of 22, offset 22 copies bytes 22 to 49, and
            // the next step trims that to bytes 22 to 43.
            responsePayload = Arrays.copyOfRange(response, offset, response.length);
        }

        if (responsePayload != null && responsePayload.length > maxPayloadSize)
        {
            responsePayload = Arrays.copyOf(responsePayload, maxPayloadSize);
        }

        if (responsePayload == null)
        {
            responsePayload = new byte[0];
        }

        server.sendResponse(device, requestId, offset, responsePayload);

        // Only stream read responses advance bytesSent; other responses pass false.
        if (single)
        {
            // Advancing by the bytes actually sent means an empty reply leaves bytesSent
            // unchanged.
            bytesSent += responsePayload.length;
        }
    }

    private synchronized void notifyConnection(BluetoothDevice device, boolean connect)
    {
        // Cleared references are collected first and removed after the loop, because removing from
        // a HashSet while iterating it throws ConcurrentModificationException.
        HashSet<WeakReference<BluetoothConnectionCallbacks>> trash = new HashSet<>();
        for (WeakReference<BluetoothConnectionCallbacks> callbacksRef : connectionCallbacks)
        {
            BluetoothConnectionCallbacks callbacks = callbacksRef.get();
            if (callbacks != null)
            {
                if (connect)
                {
                    callbacks.onConnected(device);
                }
                else
                {
                    callbacks.onDisconnected(device);
                }
            }
            else
            {
                trash.add(callbacksRef);
            }
        }

        for (WeakReference<BluetoothConnectionCallbacks> tossRef : trash)
        {
            this.connectionCallbacks.remove(tossRef);
        }
    }

    public synchronized void addConnectionCallback(BluetoothConnectionCallbacks callbacks)
    {
        this.connectionCallbacks.add(new WeakReference<>(callbacks));
    }

    @Override
    public void onCharacteristicReadRequest(
            BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic
    )
    {
        Unilog.debug("read request " + characteristic.getUuid());
        String address = device != null ? device.getAddress() : null;
        // A read from a device with no registered callback gets no response at all.
        BluetoothScanCallback callback = deviceRegistry.getCallback(address);

        if (callback == null)
        {
            return;
        }

        // Only the high 64 bits are compared, so UUIDs that differ only in their low bits count as
        // the same characteristic.
        long uuidMsb = characteristic.getUuid().getMostSignificantBits();

        // Reads of the stream characteristic continue after the bytes already sent
        int readOffset = uuidMsb == CharacteristicUuids.STREAM_CHARACTERISTIC.getMostSignificantBits()
                ? bytesSent
                : offset;

        // The callback is told about a read only at position 0, before getReadResponse is called.
        // For the stream characteristic this happens once per write. With a 50-byte payload and
        // 22-byte chunks, reads send 22, 22 and 6 bytes and bytesSent reaches 50. Later reads get
        // empty replies and do not notify the callback again until a write resets the position.
        if (readOffset == 0)
        {
            if (uuidMsb == CharacteristicUuids.READ_CHARACTERISTIC.getMostSignificantBits())
            {
                callback.onReadCharacteristicRead();
            }
            else if (uuidMsb == CharacteristicUuids.READ_WRITE_CHARACTERISTIC.getMostSignificantBits())
            {
                callback.onReadWriteCharacteristicRead();
            }
            else if (uuidMsb == CharacteristicUuids.STREAM_CHARACTERISTIC.getMostSignificantBits())
            {
                callback.onStreamCharacteristicRead();
            }
        }

        byte[] payload = callback.getReadResponse();
        try
        {
            // The last argument is true only for the stream characteristic, so only stream reads
            // advance bytesSent.
            sendResponse(device, requestId, readOffset, payload,
                    uuidMsb == CharacteristicUuids.STREAM_CHARACTERISTIC.getMostSignificantBits());
        }
        catch (NotInitializedException ignored)
        {
        }
    }

    @Override
    public void onCharacteristicWriteRequest(
            BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
            boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
    {
        Unilog.debug("write request " + characteristic.getUuid());
        // bytesSent is a single field shared by all devices. It is reset before the registry
        // lookup, so a write from any device, even one with no callback, restarts the stream read
        // position.
        bytesSent = 0;

        String address = device != null ? device.getAddress() : null;
        BluetoothScanCallback callback = deviceRegistry.getCallback(address);
        if (callback == null)
        {
            return;
        }

        long uuidMsb = characteristic.getUuid().getMostSignificantBits();

        // A write whose UUID matches none of these still gets an acknowledgement below when a
        // response is needed.
        if (uuidMsb == CharacteristicUuids.READ_WRITE_CHARACTERISTIC.getMostSignificantBits())
        {
            callback.onReadWriteCharacteristicWrite(value);
        }
        else if (uuidMsb == CharacteristicUuids.WRITE_CHARACTERISTIC.getMostSignificantBits())
        {
            callback.onWriteCharacteristicWrite(value);
        }
        else if (uuidMsb == CharacteristicUuids.STREAM_CHARACTERISTIC.getMostSignificantBits())
        {
            callback.onStreamCharacteristicWrite(value);
        }

        // Non-zero write offsets are answered with an invalid offset marker
        if (offset != 0)
        {
            offset = Integer.MIN_VALUE;
        }

        if (responseNeeded)
        {
            try
            {
                // With a null response, sendResponse replies with an empty payload.
                sendResponse(device, requestId, offset, null, false);
            }
            catch (NotInitializedException ignored)
            {
            }
        }
    }

    @Override
    public void onConnectionStateChange(
            BluetoothDevice device, int status, int newState
    )
    {
        String deviceAddress = device != null ? device.getAddress() : null;
        BluetoothScanCallback callback = deviceRegistry.getCallback(deviceAddress);

        if (callback == null)
        {
            return;
        }

        // Only the connected and disconnected states are handled; any other state changes nothing.
        switch (newState)
        {
            case BluetoothGatt.STATE_CONNECTED:

                // A repeated connected event for an address already recorded is ignored, so
                // listeners and the callback see one connect until a disconnect follows.
                if (connectedAddresses.contains(deviceAddress))
                {
                    return;
                }

                // Listeners are notified first, then the registry and the per-device callback; the
                // address is recorded last.
                notifyConnection(device, true);
                deviceRegistry.register(deviceAddress, callback);
                callback.onConnected();

                connectedAddresses.add(deviceAddress);

                break;
            case BluetoothGatt.STATE_DISCONNECTED:

                // A disconnect for an address that was never recorded as connected is ignored, so
                // each onDisconnected follows an earlier onConnected.
                if (!connectedAddresses.contains(deviceAddress))
                {
                    return;
                }

                notifyConnection(device, false);
                // The callback was fetched before unregistering, so it is still told about the
                // disconnect.
                deviceRegistry.unregister(deviceAddress);
                callback.onDisconnected();

                connectedAddresses.remove(deviceAddress);

                break;
        }
    }

    @Override
    public void onDescriptorReadRequest(
            BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor
    )
    {

    }

    @Override
    public void onDescriptorWriteRequest(
            BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
            boolean preparedWrite, boolean responseNeeded, int offset, byte[] value)
    {

    }

    @Override
    public void onExecuteWrite(
            BluetoothDevice device, int requestId, boolean execute
    )
    {

    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu)
    {
        // The chunk size becomes one byte less than the reported MTU; for example, an MTU of 185
        // gives 184-byte chunks. Because the field is static, this applies to every later reply,
        // whichever device reported the MTU.
        maxPayloadSize = mtu - 1;
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service)
    {

    }

}
