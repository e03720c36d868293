/*
 * Describes gateway firmware by name, session certificate and firmware version; jsonAdapter
 * constructs a fresh FirmwareInfoImpl.FirmwareInfoJsonAdapter whenever it is invoked.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Firmware (gateway) info. */
public abstract class FirmwareInfo {

    public abstract String getName();

    public abstract String getSessionCertificate();

    public abstract String getFirmwareVersion();

    @SuppressWarnings("unchecked")
    public static JsonAdapter<FirmwareInfo> jsonAdapter(Moshi moshi) {
        return new FirmwareInfoImpl.FirmwareInfoJsonAdapter(moshi);
    }
}
