/*
 * Maps the credential type enum to and from text by exact constant name, with no case change.
 */
package com.nortafen.sdk.commercial.persistence;

import com.squareup.sqldelight.ColumnAdapter;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;

public class DeviceCredentialTypeAdapter implements ColumnAdapter<DeviceCredential.CredentialType, String> {
    @Override
    public DeviceCredential.CredentialType decode(String s) {
        // valueOf matches the exact constant name and is case-sensitive. Stored text must
        // therefore match a constant's name, or an IllegalArgumentException is thrown.
        return DeviceCredential.CredentialType.valueOf(s);
    }

    @Override
    public String encode(DeviceCredential.CredentialType credentialType) {
        // Round-trips through decode only while toString returns the constant's name, which is the
        // enum default.
        return credentialType.toString();
    }
}
