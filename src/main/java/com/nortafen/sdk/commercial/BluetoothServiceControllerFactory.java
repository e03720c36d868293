/*
 * Builds BluetoothServiceController instances for injection. get() asks the stored provider for a
 * ServiceController on each call and wraps it in a new controller. The static create overloads
 * build a controller directly: one resolves a provider once, and the other takes a ready
 * ServiceController.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.support.bluetooth.service.ServiceController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link BluetoothServiceController}.
 */
public final class BluetoothServiceControllerFactory implements Factory<BluetoothServiceController> {
    private Provider<ServiceController> bluetoothServiceProvider;

    public BluetoothServiceControllerFactory(Provider<ServiceController> bluetoothServiceProvider) {
        this.bluetoothServiceProvider = bluetoothServiceProvider;
    }

    @Override
    public BluetoothServiceController get() {
        // Whether controllers share one ServiceController depends on what the provider returns on
        // each call.
        return new BluetoothServiceController(bluetoothServiceProvider.get());
    }

    public static BluetoothServiceController create(Provider<ServiceController> bluetoothServiceProvider) {
        return new BluetoothServiceController(bluetoothServiceProvider.get());
    }

    public static BluetoothServiceController create(ServiceController bluetoothService) {
        return new BluetoothServiceController(bluetoothService);
    }

}
