/*
 * Describes a reader's pending software update as the server returns it: certificate, image,
 * version and status, all read as strings.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** A reader's software update (GET readers/{id}/software_updates). */
public abstract class GetSoftwareUpdateResponse {
    public abstract String getCertificate();

    public abstract String getImage();

    public abstract String getVersion();

    public abstract String getStatus();

    /**
     * Gives Moshi the adapter that reads and writes this type, built with the caller's Moshi.
     */
    public static JsonAdapter<GetSoftwareUpdateResponse> jsonAdapter(Moshi moshi) {
        return new FirmwareDetailsValue.FirmwareDetailsJsonAdapter(moshi);
    }
}
