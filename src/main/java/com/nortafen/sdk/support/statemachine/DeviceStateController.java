package com.nortafen.sdk.support.statemachine;

public interface DeviceStateController {
    /** The reader asks for the token sync. */
    void onDeviceEvent();
}
