/*
 * A Kotlin one-argument function object that maps a UUID to a new BluetoothGattService. The
 * factory passes its shared instance to BluetoothGattServiceFactory.createServices.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GattServiceCreator extends Lambda implements Function1 {
    public static final GattServiceCreator instance = new GattServiceCreator();

    GattServiceCreator() {
        super(1);
    }

    public final BluetoothGattService createService(UUID it) {
        // Type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY.
        return new BluetoothGattService(it, 0);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a UUID causes a ClassCastException.
        return createService((UUID) o);
    }
}
