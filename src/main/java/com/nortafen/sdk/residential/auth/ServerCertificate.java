/*
 * Abstract holder of a server public certificate string, serialized by
 * ServerCertificateValueJsonAdapter and read back as ServerCertificateValue.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ServerCertificate {

    public abstract String getServerPublicCertificate();

    public static JsonAdapter<ServerCertificate> jsonAdapter(Moshi moshi) {
        return new ServerCertificateValue.ServerCertificateValueJsonAdapter(moshi);
    }
}
