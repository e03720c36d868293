/*
 * Declares a log-in body of username, password, device name and device certificate; jsonAdapter
 * returns a newly built UserDeviceCredentials.UserDeviceCredentialsJsonAdapter as its Moshi
 * adapter.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Log-in request body. */
public abstract class LoginRequest {

    public abstract String getUsername();

    public abstract String getPassword();

    public abstract String getDeviceName();

    public abstract String getDeviceCertificate();

    public static JsonAdapter<LoginRequest> jsonAdapter(Moshi moshi) {
        return new UserDeviceCredentials.UserDeviceCredentialsJsonAdapter(moshi);
    }
}
