package com.nortafen.sdk.commercial;

import com.nortafen.sdk.support.bluetooth.service.BluetoothService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link BluetoothServiceController}.
 */
public final class BluetoothServiceControllerFactory implements Factory<BluetoothServiceController> {
    private Provider<BluetoothService> bluetoothServiceProvider;

    @Override
    public BluetoothServiceController get() {
        return new BluetoothServiceController(bluetoothServiceProvider.get());
    }

    /**
     * Resolves the provider immediately and returns a controller, not a factory.
     */
    public static BluetoothServiceController create(Provider<BluetoothService> bluetoothServiceProvider) {
        return new BluetoothServiceController(bluetoothServiceProvider.get());
    }

    /**
     * Wraps an already built service, with no provider involved.
     */
    public static BluetoothServiceController create(BluetoothService bluetoothService) {
        return new BluetoothServiceController(bluetoothService);
    }

}
