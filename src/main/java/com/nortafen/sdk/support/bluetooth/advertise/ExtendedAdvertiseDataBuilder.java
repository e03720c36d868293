package com.nortafen.sdk.support.bluetooth.advertise;

import android.bluetooth.le.AdvertiseData;

/**
 * Advertise data for slow devices: it adds the TX power level.
 */
public class ExtendedAdvertiseDataBuilder extends AdvertiseDataProvider {
    public ExtendedAdvertiseDataBuilder(AdvertiseData.Builder builder) {
        super(builder);
    }

    @Override
    protected void configure(AdvertiseData.Builder builder) {
        super.configure(builder);
        builder.setIncludeTxPowerLevel(true);
    }
}
