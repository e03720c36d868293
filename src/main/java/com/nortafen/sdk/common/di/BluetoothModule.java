/*
 * Holds the static Bluetooth provider methods that the factories in this package call. Two wrap
 * fresh Android builders for advertising and scanning. The third combines those settings with
 * configuration values, a service UUID and a scan callback provider into a ServiceConfiguration.
 */
package com.nortafen.sdk.common.di;

import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanSettings;

import com.nortafen.sdk.Configuration;
import com.nortafen.sdk.support.bluetooth.advertise.AdvertiseSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.advertise.BluetoothAdvertiseSettings;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanSettings;
import com.nortafen.sdk.support.bluetooth.scan.ScanSettingsBuilder;
import com.nortafen.sdk.support.bluetooth.service.ServiceConfiguration;

import java.util.Collections;
import java.util.UUID;

import javax.inject.Provider;

public abstract class BluetoothModule {

    /**
     * Each call wraps a fresh platform AdvertiseSettings.Builder.
     */
    static BluetoothAdvertiseSettings createAdvertiseSettings() {
        return new AdvertiseSettingsBuilder(new AdvertiseSettings.Builder());
    }

    /**
     * Each call wraps a fresh platform ScanSettings.Builder in the same way.
     */
    static BluetoothScanSettings createScanSettings() {
        return new ScanSettingsBuilder(new ScanSettings.Builder());
    }

    /**
     * The scan callback stays a Provider, so no callback instance is created while the
     * configuration is built. The GATT service UUID list always holds exactly the one given UUID,
     * and the registration delay is fixed at 1000 ms. The persistent notification and slow-device
     * flags are copied from the Configuration.
     */
    static ServiceConfiguration createBluetoothService(BluetoothAdvertiseSettings advertiseSettings,
                                                       BluetoothScanSettings scanSettings,
                                                       Provider<BluetoothScanCallback> scanCallbackProvider,
                                                       Configuration configuration,
                                                       UUID uuid) {
        return ServiceConfiguration.newBuilder()
                .setPersistentNotification(configuration.persistentNotification())
                .setGattServiceUUIDs(Collections.singletonList(uuid))
                .setAdvertiseSettingsBuilder(advertiseSettings)
                .setScanSettingsBuilder(scanSettings)
                .setSlowDevice(configuration.slowMode())
                .setGattServiceRegistrationDelayMs(1000L)
                .setProtocolMachineProvider(scanCallbackProvider)
                .build();
    }

}
