/*
 * Factory for BluetoothServiceController that calls get on both its context and configuration
 * providers each time it creates a controller.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<ServiceConfiguration> configurationProvider;

    public ControllerFactory(Provider<Context> contextProvider, Provider<ServiceConfiguration> configurationProvider) {
        this.contextProvider = contextProvider;
        this.configurationProvider = configurationProvider;
    }


    /**
     * Each call builds a new controller whose constructor overwrites the shared static
     * configuration, so the most recently built controller decides what BluetoothService reads.
     */
    public static BluetoothServiceController newInstance(Provider<Context> context, Provider<ServiceConfiguration> configuration) {
        return new BluetoothServiceController(context.get(), configuration.get());
    }


    public static ControllerFactory create(Provider<Context> contextProvider, Provider<ServiceConfiguration> configurationProvider) {
        return new ControllerFactory(contextProvider, configurationProvider);
    }

    public BluetoothServiceController createService() {
        return newInstance(contextProvider, configurationProvider);
    }


    @Override
    public Object get() {
        return createService();
    }
}
