/*
 * Builds one GATT service per UUID, in list order, each with four characteristics that carry read
 * and write permissions. An empty UUID list gives an empty result.
 */
package com.nortafen.sdk.support.bluetooth.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

/**
 * One service per UUID, each with the four characteristics. A slow device's writes need no
 * response.
 */
public final class BluetoothGattServiceFactory {
    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    private static final int PERMISSIONS = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;

    private BluetoothGattServiceFactory() {
    }

    public static List<BluetoothGattService> createServices(List<UUID> uuids, boolean slowDevice,
                                                            Function1<UUID, BluetoothGattService> creator) {
        // Chooses the write property once for all services: PROPERTY_WRITE (0x08) normally, or
        // PROPERTY_WRITE_NO_RESPONSE (0x04) for a slow device. The read-write characteristic
        // therefore gets READ|write, which is 0x0A or 0x06.
        int write = slowDevice ? BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE : WRITE;
        List<BluetoothGattService> services = new ArrayList<>();
        for (UUID uuid : uuids) {
            BluetoothGattService service = creator.invoke(uuid);
            // The read characteristic only reads and the write characteristic only writes; the
            // read-write and stream characteristics do both.
            add(service, CharacteristicUuids.READ_CHARACTERISTIC, READ);
            add(service, CharacteristicUuids.READ_WRITE_CHARACTERISTIC, READ | write);
            add(service, CharacteristicUuids.WRITE_CHARACTERISTIC, write);
            add(service, CharacteristicUuids.STREAM_CHARACTERISTIC, READ | write);
            services.add(service);
        }
        return services;
    }

    /**
     * Every characteristic gets the same PERMISSIONS; only the properties differ.
     */
    private static void add(BluetoothGattService service, UUID uuid, int properties) {
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid, properties, PERMISSIONS));
    }
}
