package com.nortafen.sdk.commercial;

import com.nortafen.sdk.support.bluetooth.service.BluetoothService;

/**
 * Passes start and stop straight to the BluetoothService and keeps no state of its own.
 */
public class BluetoothServiceController {

    private final BluetoothService bluetoothService;

    BluetoothServiceController(BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
    }

    public void start() {
        bluetoothService.start();
    }

    public void stop() {
        bluetoothService.stop();
    }
    
}
