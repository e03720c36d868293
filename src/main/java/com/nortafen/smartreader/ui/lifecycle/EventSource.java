/*
 * Exposes a stream of BluetoothState values for subscribers to observe.
 */
package com.nortafen.smartreader.ui.lifecycle;

import com.nortafen.sdk.common.bluetooth.BluetoothState;

import io.reactivex.Observable;

public interface EventSource {
    Observable<BluetoothState> events();
}
