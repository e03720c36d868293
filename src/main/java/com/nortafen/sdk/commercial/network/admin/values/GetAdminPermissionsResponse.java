/*
 * Abstract contract for an admin permission record: seven string getters, each mapped to a JSON
 * key, and a factory for the matching Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class GetAdminPermissionsResponse {

    @Json(name = "id")
    public abstract String getId();

    @Json(name = "grantee_id")
    public abstract String getGranteeId();

    @Json(name = "grantor_id")
    public abstract String getGrantorId();

    @Json(name = "status")
    public abstract String getStatus();

    @Json(name = "permission_type")
    public abstract String getPermissionType();

    @Json(name = "certificate")
    public abstract String getCertificate();

    /**
     * The secret travels under "device_shared_secret", not the "shared_secret" key used by
     * Authentication.
     */
    @Json(name = "device_shared_secret")
    public abstract String getSharedSecret();

    /**
     * Builds a new adapter on every call from the given Moshi instance.
     */
    public static JsonAdapter<GetAdminPermissionsResponse> jsonAdapter(Moshi moshi) {
        return new GetAdminPermissionsResponseValue.GetAdminPermissionsResponseJsonAdapter(moshi);
    }
}
