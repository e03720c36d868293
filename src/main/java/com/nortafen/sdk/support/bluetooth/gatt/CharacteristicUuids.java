package com.nortafen.sdk.support.bluetooth.gatt;

import java.util.UUID;

/**
 * The characteristics of the phone's GATT service; they differ in their most significant bits.
 */
public final class CharacteristicUuids {
    public static final UUID READ_CHARACTERISTIC = UUID.fromString("5e010001-4b3c-4d2a-9f1e-0c8d7a6b5e4f");
    public static final UUID READ_WRITE_CHARACTERISTIC = UUID.fromString("5e010002-4b3c-4d2a-9f1e-0c8d7a6b5e4f");
    public static final UUID WRITE_CHARACTERISTIC = UUID.fromString("5e010003-4b3c-4d2a-9f1e-0c8d7a6b5e4f");
    public static final UUID STREAM_CHARACTERISTIC = UUID.fromString("5e010004-4b3c-4d2a-9f1e-0c8d7a6b5e4f");

    private CharacteristicUuids() {
    }
}
