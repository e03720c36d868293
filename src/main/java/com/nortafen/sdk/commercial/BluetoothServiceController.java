package com.nortafen.sdk.commercial;

import com.nortafen.sdk.support.bluetooth.service.ServiceController;

/**
 * Passes start and stop straight to the Bluetooth service controller and keeps no state of its own.
 */
public class BluetoothServiceController {

    private final ServiceController bluetoothService;

    BluetoothServiceController(ServiceController bluetoothService) {
        this.bluetoothService = bluetoothService;
    }

    public void start() {
        bluetoothService.start();
    }

    public void stop() {
        bluetoothService.stop();
    }
    
}
