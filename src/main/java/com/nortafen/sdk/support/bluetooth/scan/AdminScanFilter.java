/*
 * Builds a scan filter keyed only on manufacturer id 0x015E, and treats every instance as
 * interchangeable for matching, hashing and ordering.
 */
package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

/**
 * Matches every reader's advertisement, whatever lock UUID it carries.
 */
public class AdminScanFilter implements BluetoothScanFilterBuilder {
    private final ScanFilter.Builder filterBuilder;

    public AdminScanFilter(ScanFilter.Builder builder) {
        // Configures the caller's builder in place; the empty data array leaves the payload
        // unconstrained, so only the manufacturer id narrows the matches.
        builder.setManufacturerData(0x015E, new byte[0]);
        this.filterBuilder = builder;
    }

    @Override
    public ScanFilter build() {
        return filterBuilder.build();
    }

    @Override
    public boolean matchesFilter(BluetoothScanFilterBuilder scanFilterBuilder) {
        return scanFilterBuilder instanceof AdminScanFilter;
    }

    @Override
    public int compareTo(Object o) {
        // Because hashCode is constant, any two instances compare as 0 and end up side by side
        // after sorting.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public int hashCode() {
        return 0x015E;
    }
}
