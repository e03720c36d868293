/*
 * Maps the server's permission type string to Key2.KeyRole.
 */
package com.nortafen.sdk.residential.key.network;

import com.nortafen.sdk.residential.key.Key2;

public class RoleParser {
    /**
     * Null gives null, and unmatched types, "Device" among them, give Unknown. The names shift:
     * "Guest" becomes Anytime and "Free" becomes Guest.
     */
    public Key2.KeyRole parseRole(String role) {
        if (role == null) {
            return null;
        }
        switch (role) {
            case "TimeLimited":
                return Key2.KeyRole.Scheduled;
            case "Owner":
                return Key2.KeyRole.Owner;
            case "Admin":
                return Key2.KeyRole.Admin;
            case "Guest":
                return Key2.KeyRole.Anytime;
            case "Free":
                return Key2.KeyRole.Guest;
            default:
                return Key2.KeyRole.Unknown;
        }
    }
}
