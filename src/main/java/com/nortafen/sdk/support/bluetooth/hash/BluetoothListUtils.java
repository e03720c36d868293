/*
 * Compares two lists of scan filter builders regardless of order, by sorting copies of both lists
 * and checking each aligned pair with matchesFilter.
 */
package com.nortafen.sdk.support.bluetooth.hash;

import com.nortafen.sdk.support.bluetooth.scan.BluetoothScanFilterBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two filter lists are equal when, in sorted order, each filter matches its counterpart.
 */
public class BluetoothListUtils {
    @SuppressWarnings("unchecked")
    public static boolean equals(List<? extends BluetoothScanFilterBuilder> first, List<? extends BluetoothScanFilterBuilder> second) {
        // A null list, even when both are null, gives false, while two empty lists skip the loop
        // and give true.
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        // Sorting copies leaves the callers' lists in their original order; for example, [Admin]
        // against [Admin] sorts to one pair whose matchesFilter is true, so the result is true.
        List<BluetoothScanFilterBuilder> a = new ArrayList<>(first);
        List<BluetoothScanFilterBuilder> b = new ArrayList<>(second);
        Collections.sort((List) a);
        Collections.sort((List) b);
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).matchesFilter(b.get(i))) {
                return false;
            }
        }
        return true;
    }
}
