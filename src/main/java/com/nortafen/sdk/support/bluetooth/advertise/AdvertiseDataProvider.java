package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseData;

public class AdvertiseDataProvider implements BluetoothAdvertiseData
{

    private AdvertiseData.Builder builder;

    public AdvertiseDataProvider(AdvertiseData.Builder builder)
    {
        this.builder = builder;

        // Runs from the constructor, so an override sees subclass fields still at their default
        // values.
        configure(this.builder);
    }

    @Override
    public AdvertiseData getAdvertiseData()
    {
        // Builds a new AdvertiseData from the shared builder on each call.
        return builder.build();
    }

    /**
     * Configures the advertise data builder. Override this method to provide the settings you are
     * expecting. By default neither the tx power level nor the device name is included.
     */
    protected void configure(AdvertiseData.Builder builder)
    {
        builder.setIncludeTxPowerLevel(false);
        builder.setIncludeDeviceName(false);
    }
}
