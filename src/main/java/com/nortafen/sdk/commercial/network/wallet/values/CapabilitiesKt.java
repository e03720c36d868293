/*
 * Checks a capability list against several required types; each type needs at least one entry of
 * that type whose status is AVAILABLE.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import java.util.ArrayList;
import java.util.List;

public final class CapabilitiesKt {
    /**
     * Returns true when every given type has an available capability in the list.
     */
    public static final boolean containsAvailableCapabilities(List<? extends Capability> capabilities, Capability.CapabilityType... types) {
        List<Boolean> results = new ArrayList<>(types.length);
        for (Capability.CapabilityType type : types) {
            boolean found = false;
            for (Capability capability : capabilities) {
                if (capability.getType() == type && capability.getStatus() == Capability.CapabilityStatus.AVAILABLE) {
                    found = true;
                    break;
                }
            }
            results.add(found);
        }
        // With no types the results list is empty and true is returned; for types A and B where
        // only A is available, results are [true, false], giving false.
        for (Boolean result : results) {
            if (!result) {
                return false;
            }
        }
        return true;
    }
}
