/*
 * Retrofit interface for the device credential endpoints: list the credentials, create one from a
 * request body, and list one credential's permissions. Each result comes back as an RxJava type.
 */
package com.nortafen.sdk.commercial.network.wallet;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredentialCreateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.commercial.network.wallet.values.WalletValue;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CredentialService {
    /**
     * Returned as a Maybe, so a subscriber must handle completion without a value as well as a
     * list.
     */
    @GET(value = "device_credentials")
    Maybe<List<DeviceCredential>> listCredentials();

    @POST(value = "device_credentials")
    Single<WalletValue> createCredential(@retrofit2.http.Body DeviceCredentialCreateRequest credentialId);

    /**
     * The credentialId argument fills the {id} segment of the relative path.
     */
    @GET(value = "device_credentials/{id}/permissions")
    Single<List<Permission>> listPermissions(@Path(value = "id") String credentialId);
}
