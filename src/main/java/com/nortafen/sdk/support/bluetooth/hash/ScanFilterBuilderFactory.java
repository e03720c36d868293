/*
 * Hands out a fresh, empty ScanFilter.Builder on each call.
 */
package com.nortafen.sdk.support.bluetooth.hash;

import android.bluetooth.le.ScanFilter;

public class ScanFilterBuilderFactory {
    public ScanFilter.Builder createBuilder() {
        return new ScanFilter.Builder();
    }
}
