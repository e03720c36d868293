/*
 * Declares the commercial device model: fetching one device's settings, connecting one device or
 * all, disconnecting, syncing, clearing, reading the upgrade version, and an update stream that
 * reports UpdateResult values while passing a code listener along. Bundle2 is a plain holder of
 * two byte arrays and a label, and BundleSource yields one Bundle2 per key as a Single.
 * LoggingDeviceSettings is a DeviceList whose add also logs its arguments.
 */
package com.nortafen.sdk.commercial.model;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.commercial.ReaderEnrollmentManager;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.protocol.handlers.DeviceList;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.UUID;

public interface CommercialModel {
    DeviceList getSettings(UUID deviceId);

    void connectDevice(UUID deviceId);

    void connect();

    void disconnect();

    void sync();

    void clear();

    String getUpgradeVersion();

    void enableTto();

    Observable<DeviceUpdateRequest.UpdateResult> observeUpdate(DeviceUpdateRequest request, ReaderEnrollmentManager.CodeListener listener);

    /**
     * The arrays are stored and returned as the same references, so changing an array passed in or
     * handed out also changes what this bundle holds.
     */
    public static final class Bundle2 {
        private final byte[] firstBytes;
        private final byte[] secondBytes;
        private final String label;

        public Bundle2(byte[] first, byte[] second, String label) {
            this.firstBytes = first;
            this.secondBytes = second;
            this.label = label;
        }

        public byte[] getFirstBytes() {
            return this.firstBytes;
        }

        public byte[] getSecondBytes() {
            return this.secondBytes;
        }

        public String getLabel() {
            return this.label;
        }
    }

    public interface BundleSource {
        /**
         * Emits exactly one Bundle2 for the key, or an error, as a Single.
         */
        Single<Bundle2> loadBundle(String key);
    }

    /**
     * Calls the superclass add first and logs at verbose level only afterwards, so no log line
     * appears if add throws.
     */
    class LoggingDeviceSettings extends DeviceList {
        @Override
        public void add(DeviceSetting... deviceSettings) {
            super.add(deviceSettings);
            // Arrays.toString prints each setting through its own toString; an add call with no
            // arguments logs "[]".
            Unilog.verbose("add() called with: deviceSettings = [" + Arrays.toString(deviceSettings) + "]", new Object[0]);
        }
    }
}
