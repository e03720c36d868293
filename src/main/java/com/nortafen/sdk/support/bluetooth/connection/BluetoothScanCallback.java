package com.nortafen.sdk.support.bluetooth.connection;

/**
 * One connected reader's protocol engine. The GATT server callbacks reach it through the default
 * methods: writes to the read-write characteristic carry certificate messages, writes to the write
 * and stream characteristics carry raw frames, and every read returns the last message sent.
 */
public interface BluetoothScanCallback {
    void connect();

    void disconnect();

    void onData(byte[] data);

    void onIndication(byte[] data);

    void onResponse(byte[] data);

    void reset();

    void stop();

    void sendHeartbeat();

    byte[] lastMessage();

    default void onConnected() {
        connect();
    }

    default void onDisconnected() {
        disconnect();
    }

    default void onReadWriteCharacteristicWrite(byte[] value) {
        onResponse(value);
    }

    default void onWriteCharacteristicWrite(byte[] value) {
        onData(value);
    }

    default void onStreamCharacteristicWrite(byte[] value) {
        onIndication(value);
    }

    default void onReadCharacteristicRead() {
    }

    default void onReadWriteCharacteristicRead() {
    }

    default void onStreamCharacteristicRead() {
    }

    default byte[] getReadResponse() {
        return lastMessage();
    }
}
