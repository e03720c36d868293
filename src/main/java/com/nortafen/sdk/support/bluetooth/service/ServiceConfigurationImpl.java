/*
 * Holds the seven service settings in final fields and pairs them with a builder that collects
 * them, rejects null for most reference properties and checks completeness in build. The builder
 * keeps the delay and the slow-device flag as boxed Long and Boolean, so an unset value stays null
 * and differs from 0 or false. build reports every missing required property in one
 * IllegalStateException, then unboxes the values into the private constructor. equals and hashCode
 * cover all seven properties.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.app.Notification;

import com.nortafen.sdk.support.bluetooth.advertise.BluetoothAdvertiseSettings;
import com.nortafen.sdk.support.bluetooth.connection.BluetoothScanCallback;
import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanSettings;

import java.util.List;
import java.util.UUID;

import javax.inject.Provider;

final class ServiceConfigurationImpl extends ServiceConfiguration {

    private final Provider<BluetoothScanCallback> protocolMachineProvider;
    /**
     * The only property allowed to be null; the builder accepts null for it, and equals and
     * hashCode handle that case.
     */
    private final Notification persistentNotification;
    private final BluetoothScanSettings scanSettingsBuilder;
    private final long gattServiceRegistrationDelayMs;
    private final BluetoothAdvertiseSettings advertiseSettingsBuilder;
    /**
     * Held by reference exactly as passed to the builder, so later changes to that list show
     * through this configuration.
     */
    private final List<UUID> gattServiceUUIDs;
    private final boolean slowDevice;

    private ServiceConfigurationImpl(
            Provider<BluetoothScanCallback> protocolMachineProvider,
            Notification persistentNotification,
            BluetoothScanSettings scanSettingsBuilder,
            long gattServiceRegistrationDelayMs,
            BluetoothAdvertiseSettings advertiseSettingsBuilder,
            List<UUID> gattServiceUUIDs,
            boolean slowDevice) {
        this.protocolMachineProvider = protocolMachineProvider;
        this.persistentNotification = persistentNotification;
        this.scanSettingsBuilder = scanSettingsBuilder;
        this.gattServiceRegistrationDelayMs = gattServiceRegistrationDelayMs;
        this.advertiseSettingsBuilder = advertiseSettingsBuilder;
        this.gattServiceUUIDs = gattServiceUUIDs;
        this.slowDevice = slowDevice;
    }


    @Override
    public Provider<BluetoothScanCallback> getProtocolMachineProvider() {
        return protocolMachineProvider;
    }


    @Override
    public Notification getPersistentNotification() {
        return persistentNotification;
    }


    @Override
    public BluetoothScanSettings getScanSettingsBuilder() {
        return scanSettingsBuilder;
    }


    @Override
    public long getGattServiceRegistrationDelayMs() {
        return gattServiceRegistrationDelayMs;
    }


    @Override
    public BluetoothAdvertiseSettings getAdvertiseSettingsBuilder() {
        return advertiseSettingsBuilder;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ServiceConfiguration through its getters, so another subclass
        // holding equal values counts as equal; every field except the notification is treated as
        // non-null, as build ensures for this class.
        if (o instanceof ServiceConfiguration) {
            ServiceConfiguration that = (ServiceConfiguration) o;
            return (this.protocolMachineProvider.equals(that.getProtocolMachineProvider()))
                    && (this.persistentNotification == null ? that.getPersistentNotification() == null : this.persistentNotification.equals(that.getPersistentNotification()))
                    && (this.scanSettingsBuilder.equals(that.getScanSettingsBuilder()))
                    && (this.gattServiceRegistrationDelayMs == that.getGattServiceRegistrationDelayMs())
                    && (this.advertiseSettingsBuilder.equals(that.getAdvertiseSettingsBuilder()))
                    && (this.gattServiceUUIDs.equals(that.getGattServiceUUIDs()))
                    && (this.slowDevice == that.isSlowDevice());
        }
        return false;
    }


    @Override
    public List<UUID> getGattServiceUUIDs() {
        return gattServiceUUIDs;
    }


    @Override
    public boolean isSlowDevice() {
        return slowDevice;
    }


    @Override
    public int hashCode() {
        // Each property follows the same step: multiply by 1000003, then XOR in that property's
        // hash, starting from 1 and repeating seven times.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= protocolMachineProvider.hashCode();
        h$ *= 1000003;
        h$ ^= (persistentNotification == null) ? 0 : persistentNotification.hashCode();
        h$ *= 1000003;
        h$ ^= scanSettingsBuilder.hashCode();
        h$ *= 1000003;
        // Folds the long delay into 32 bits by XORing its high and low halves, and the compound
        // assignment narrows the result to int; a delay of 5000 contributes 5000.
        h$ ^= (gattServiceRegistrationDelayMs >>> 32) ^ gattServiceRegistrationDelayMs;
        h$ *= 1000003;
        h$ ^= advertiseSettingsBuilder.hashCode();
        h$ *= 1000003;
        h$ ^= gattServiceUUIDs.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= slowDevice ? 1231 : 1237;
        return h$;
    }


    @Override
    public String toString() {
        // The label and the protocolMachineBuilder key differ from the class and field names;
        // anything reading this text sees them as printed.
        return "BluetoothServiceConfiguration{"
                + "protocolMachineBuilder=" + protocolMachineProvider + ", "
                + "persistentNotification=" + persistentNotification + ", "
                + "scanSettingsBuilder=" + scanSettingsBuilder + ", "
                + "gattServiceRegistrationDelayMs=" + gattServiceRegistrationDelayMs + ", "
                + "advertiseSettingsBuilder=" + advertiseSettingsBuilder + ", "
                + "gattServiceUUIDs=" + gattServiceUUIDs + ", "
                + "slowDevice=" + slowDevice
                + "}";
    }

    /**
     * Null fields mean not yet set, which build turns into its error message.
     */
    final static class ServiceConfigurationImplBuilder extends ServiceConfigurationBuilder {

        private Provider<BluetoothScanCallback> protocolMachineProvider;
        private Notification persistentNotification;
        private BluetoothScanSettings scanSettingsBuilder;
        private List<UUID> gattServiceUUIDs;
        /**
         * Boxed so that null marks an unset delay while 0 stays a valid value.
         */
        private Long gattServiceRegistrationDelayMs;
        private BluetoothAdvertiseSettings advertiseSettingsBuilder;
        /**
         * Boxed for the same reason: null means unset, distinct from false.
         */
        private Boolean slowDevice;


        @Override
        public ServiceConfigurationBuilder setGattServiceRegistrationDelayMs(long gattServiceRegistrationDelayMs) {
            this.gattServiceRegistrationDelayMs = gattServiceRegistrationDelayMs;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setPersistentNotification(Notification persistentNotification) {
            // Accepts null, since the notification is optional.
            this.persistentNotification = persistentNotification;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setAdvertiseSettingsBuilder(BluetoothAdvertiseSettings advertiseSettingsBuilder) {
            // Required reference properties reject null here with a NullPointerException that
            // names the property, instead of waiting for build.
            if (advertiseSettingsBuilder == null) {
                throw new NullPointerException("Null advertiseSettingsBuilder");
            }
            this.advertiseSettingsBuilder = advertiseSettingsBuilder;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setScanSettingsBuilder(BluetoothScanSettings scanSettingsBuilder) {
            if (scanSettingsBuilder == null) {
                throw new NullPointerException("Null scanSettingsBuilder");
            }
            this.scanSettingsBuilder = scanSettingsBuilder;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setGattServiceUUIDs(List<UUID> gattServiceUUIDs) {
            if (gattServiceUUIDs == null) {
                throw new NullPointerException("Null gattServiceUUIDs");
            }
            this.gattServiceUUIDs = gattServiceUUIDs;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setProtocolMachineProvider(Provider<BluetoothScanCallback> protocolMachineProvider) {
            if (protocolMachineProvider == null) {
                // The message names protocolMachineBuilder, the same label build and toString use
                // for this property.
                throw new NullPointerException("Null protocolMachineBuilder");
            }
            this.protocolMachineProvider = protocolMachineProvider;
            return this;
        }


        @Override
        public ServiceConfigurationBuilder setSlowDevice(boolean slowDevice) {
            this.slowDevice = slowDevice;
            return this;
        }


        @Override
        public ServiceConfiguration build() {
            // Collects every unset required property before failing; with scan settings and the
            // slow-device flag unset, the message reads "Missing required properties:
            // scanSettingsBuilder slowDevice".
            String missing = "";
            if (this.protocolMachineProvider == null) {
                missing += " protocolMachineBuilder";
            }
            if (this.scanSettingsBuilder == null) {
                missing += " scanSettingsBuilder";
            }
            if (this.gattServiceRegistrationDelayMs == null) {
                missing += " gattServiceRegistrationDelayMs";
            }
            if (this.advertiseSettingsBuilder == null) {
                missing += " advertiseSettingsBuilder";
            }
            if (this.gattServiceUUIDs == null) {
                missing += " gattServiceUUIDs";
            }
            if (this.slowDevice == null) {
                missing += " slowDevice";
            }
            // Throws only after all checks have run, so one exception lists every gap; the
            // notification is never checked and may stay null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The checks above ensure the delay and flag are non-null, so unboxing them here
            // cannot throw.
            return new ServiceConfigurationImpl(
                    protocolMachineProvider,
                    persistentNotification,
                    scanSettingsBuilder,
                    gattServiceRegistrationDelayMs.longValue(),
                    advertiseSettingsBuilder,
                    gattServiceUUIDs,
                    slowDevice.booleanValue());
        }
    }
}
