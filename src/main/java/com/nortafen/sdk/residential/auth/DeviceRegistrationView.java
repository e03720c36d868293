/*
 * Declares a device registration body of username, password, device name, certificate and a
 * PersonName profile; jsonAdapter builds a new DeviceRegistration.DeviceRegistrationJsonAdapter
 * for it on every call.
 */
package com.nortafen.sdk.residential.auth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/** Device registration request body. */
public abstract class DeviceRegistrationView {

    public abstract String getUsername();

    public abstract String getPassword();

    public abstract String getDeviceName();

    public abstract String getCertificate();

    public abstract PersonName getProfile();

    public static JsonAdapter<DeviceRegistrationView> jsonAdapter(Moshi moshi) {
        return new DeviceRegistration.DeviceRegistrationJsonAdapter(moshi);
    }
}
