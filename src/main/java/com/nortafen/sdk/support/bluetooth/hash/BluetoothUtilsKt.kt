/*
 * Helpers reach the device's Bluetooth adapter through the system BluetoothManager;
 * isBluetoothEnabled reports false when the adapter is null, as on hardware without Bluetooth.
 */
@file:JvmName("BluetoothUtilsKt")

package com.nortafen.sdk.support.bluetooth.hash

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

fun isBluetoothEnabled(context: Context): Boolean {
    return getBluetoothAdapter(context)?.isEnabled ?: false
}

fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
    val manager = (context.getSystemService(Context.BLUETOOTH_SERVICE)) as BluetoothManager
    return manager.adapter
}
