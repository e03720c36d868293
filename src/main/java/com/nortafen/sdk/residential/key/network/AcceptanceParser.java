/*
 * Maps the server's permission status string to Key2.KeyStatus.
 */
package com.nortafen.sdk.residential.key.network;

import com.nortafen.sdk.residential.key.Key2;

public class AcceptanceParser {
    /**
     * Null gives null. Only the four exact, case-sensitive names match, and anything else throws
     * IllegalArgumentException rather than returning Unknown.
     */
    public Key2.KeyStatus parseStatus(String status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case "Accepted":
                return Key2.KeyStatus.Accepted;
            case "Revoked":
                return Key2.KeyStatus.Revoked;
            case "Rejected":
                return Key2.KeyStatus.Rejected;
            case "Pending":
                return Key2.KeyStatus.Pending;
            default:
                throw new IllegalArgumentException();
        }
    }
}
