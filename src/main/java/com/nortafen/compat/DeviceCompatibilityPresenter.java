/*
 * Runs the device compatibility check and sends the user to one screen through the router.
 * present() fetches device info, wraps it with the BLE device in a DeviceCapabilities, flattens
 * its determine() result into a Capability and routes on that value. stop() disposes the
 * subscription kept from the latest present() call.
 */
package com.nortafen.compat;

import com.nortafen.sdk.hardware.bluetooth.BleDevice;

public final class DeviceCompatibilityPresenter {
    /**
     * Holds only the subscription from the latest present(); a second present() call replaces it
     * without disposing the first.
     */
    private io.reactivex.disposables.Disposable disposable;
    private final DeviceInfoService deviceInfoService;
    private final BleDevice bleDevice;
    private final DeviceCompatibilityRouter router;

    public void present() {
        // No subscribeOn or observeOn is applied, so the router calls run on whatever thread the
        // device-info and Bluetooth singles emit on.
        this.disposable = this.deviceInfoService.makeDeviceInfoSingle().map((io.reactivex.functions.Function) (new io.reactivex.functions.Function() {
            public final DeviceCapabilities toDeviceCapabilities(DeviceInfoResult it) {
                return new DeviceCapabilities(it, DeviceCompatibilityPresenter.this.bleDevice);
            }

            @Override
            public Object apply(Object value) {
                return this.toDeviceCapabilities((DeviceInfoResult) value);
            }
        })).flatMap((io.reactivex.functions.Function) (new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object value) {
                // flatMap rather than map, because determine() returns a Single that must be
                // subscribed to before the Bluetooth check runs.
                return ((DeviceCapabilities) value).determine();
            }
        })).subscribe((io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer() {
            public final void handle(Capability capability) {
                // Each outcome leads to one router call. Server trouble shows the unable-to-detect
                // dialog (check the internet), undetectable Bluetooth the enable-Bluetooth dialog,
                // partial support the not-compatible dialog, and full support the main view.
                switch (capability) {
                    case UNKNOWN_SERVER:
                        DeviceCompatibilityPresenter.this.router.toUnableToDetectDialog();
                        break;
                    case UNKNOWN_BLUETOOTH:
                        DeviceCompatibilityPresenter.this.router.toEnableBluetoothDialog();
                        break;
                    case PARTIAL:
                        DeviceCompatibilityPresenter.this.router.toDeviceCompatibilityView();
                        break;
                    case COMPLETE:
                        DeviceCompatibilityPresenter.this.router.toMainView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void accept(Object value) {
                this.handle((Capability) value);
            }
        }), (io.reactivex.functions.Consumer) (new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object error) {
                // An error anywhere in the chain, whether from the info fetch or from the
                // Bluetooth check, leads to the same dialog as a failed server result.
                DeviceCompatibilityPresenter.this.router.toUnableToDetectDialog();
            }
        }));
    }

    public void stop() {
        io.reactivex.disposables.Disposable current = this.disposable;
        // Null when present() was never called, in which case stop() does nothing.
        if (current != null) {
            current.dispose();
        }
    }

    public DeviceCompatibilityPresenter(DeviceInfoService deviceInfoService, BleDevice bleDevice, DeviceCompatibilityRouter router) {
        this.deviceInfoService = deviceInfoService;
        this.bleDevice = bleDevice;
        this.router = router;
    }
}
