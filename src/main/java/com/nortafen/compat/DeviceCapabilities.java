/*
 * Turns server-side device info and the BLE device's peripheral-mode check into a single
 * Capability verdict. determine() waits on the Bluetooth check, then picks one of four values
 * using both inputs.
 */
package com.nortafen.compat;

import io.reactivex.Single;

import com.nortafen.sdk.hardware.bluetooth.BleDevice;
import com.nortafen.sdk.hardware.bluetooth.BluetoothCapability;
import com.nortafen.support.apiandroidclient.status.StatusList;

public final class DeviceCapabilities {
    private final DeviceInfoResult deviceInfo;
    private final BleDevice bleDevice;

    public final Single<Capability> determine() {
        Single result = this.bleDevice.getSupportsPeripheralMode().map((io.reactivex.functions.Function) (new io.reactivex.functions.Function() {
            // Combines the server-side device info with the local Bluetooth support check
            public final Capability toCapability(BluetoothCapability it) {
                StatusList statusList = deviceInfo.getStatusList();
                // Order matters. COMPLETE needs a non-null status list with no active item and
                // supported Bluetooth. Failing that, a failed server result gives UNKNOWN_SERVER
                // before Bluetooth is looked at, so a failed result with unknown Bluetooth still
                // yields UNKNOWN_SERVER. Only then does unknown Bluetooth give UNKNOWN_BLUETOOTH;
                // anything else is PARTIAL.
                return statusList != null && !statusList.hasActiveItem() && it.isSupported() ? Capability.COMPLETE
                        : !deviceInfo.isSuccess() ? Capability.UNKNOWN_SERVER
                        : it.isUnknown() ? Capability.UNKNOWN_BLUETOOTH : Capability.PARTIAL;
            }

            @Override
            public Object apply(Object value) {
                return this.toCapability((BluetoothCapability) value);
            }
        }));
        return result;
    }

    public DeviceCapabilities(DeviceInfoResult deviceInfo, BleDevice bleDevice) {
        this.deviceInfo = deviceInfo;
        this.bleDevice = bleDevice;
    }
}
