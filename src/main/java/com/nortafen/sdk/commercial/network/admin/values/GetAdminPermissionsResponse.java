package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;

public abstract class GetAdminPermissionsResponse {

    @g(a = "id")
    public abstract String getId();

    @g(a = "grantee_id")
    public abstract String getGranteeId();

    @g(a = "grantor_id")
    public abstract String getGrantorId();

    @g(a = "status")
    public abstract String getStatus();

    @g(a = "permission_type")
    public abstract String getPermissionType();

    @g(a = "certificate")
    public abstract String getCertificate();

    /**
     * Read from "device_shared_secret", not "shared_secret" as in Authentication.
     */
    @g(a = "device_shared_secret")
    public abstract String getSharedSecret();

    /**
     * Returns the adapter nested in GetAdminPermissionsResponseValue.
     */
    public static h<GetAdminPermissionsResponse> jsonAdapter(s moshi) {
        return new GetAdminPermissionsResponseValue.GetAdminPermissionsResponseJsonAdapter(moshi);
    }
}
