/*
 * Abstract value type for the Bluetooth service settings, whose builder checks the required
 * properties when build is called. newBuilder presets the GATT service UUIDs to an empty list, so
 * that property may be omitted. The persistent notification is the other property build does not
 * require.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.app.Notification;

import com.nortafen.sdk.support.bluetooth.advertise.BluetoothAdvertiseSettings;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanSettings;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Provider;

public abstract class ServiceConfiguration {

    /**
     * Each call returns a fresh builder, so values set for one configuration never carry over into
     * another.
     */
    public static ServiceConfigurationBuilder newBuilder() {
        return new ServiceConfigurationImpl.ServiceConfigurationImplBuilder()
                .setGattServiceUUIDs(Collections.emptyList());
    }

    public abstract Provider<BluetoothScanCallback> getProtocolMachineProvider();

    public abstract Notification getPersistentNotification();

    public abstract BluetoothScanSettings getScanSettingsBuilder();

    /**
     * Delay in milliseconds; build requires it to be set, and zero counts as set.
     */
    public abstract long getGattServiceRegistrationDelayMs();

    public abstract BluetoothAdvertiseSettings getAdvertiseSettingsBuilder();

    public abstract List<UUID> getGattServiceUUIDs();

    public abstract boolean isSlowDevice();

    /**
     * Setters return the builder so that calls can be chained before build.
     */
    public static abstract class ServiceConfigurationBuilder {

        public abstract ServiceConfigurationBuilder setGattServiceRegistrationDelayMs(long gattServiceRegistrationDelayMs);

        public abstract ServiceConfigurationBuilder setPersistentNotification(Notification persistentNotification);

        public abstract ServiceConfigurationBuilder setAdvertiseSettingsBuilder(BluetoothAdvertiseSettings advertiseSettingsBuilder);

        public abstract ServiceConfigurationBuilder setScanSettingsBuilder(BluetoothScanSettings scanSettingsBuilder);

        public abstract ServiceConfigurationBuilder setGattServiceUUIDs(List<UUID> gattServiceUUIDs);

        public abstract ServiceConfigurationBuilder setProtocolMachineProvider(Provider<BluetoothScanCallback> protocolMachineProvider);

        public abstract ServiceConfigurationBuilder setSlowDevice(boolean slowDevice);

        public abstract ServiceConfiguration build();
    }

}
