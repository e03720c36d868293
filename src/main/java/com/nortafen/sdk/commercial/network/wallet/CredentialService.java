package com.nortafen.sdk.commercial.network.wallet;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredentialCreateRequest;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;
import com.nortafen.sdk.commercial.network.wallet.values.WalletValue;

import io.reactivex.j;
import io.reactivex.w;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.s;

public interface CredentialService {
    /**
     * Same path as createCredential. The two methods differ only in their annotations and return
     * types.
     */
    @f(a = "device_credentials")
    j<List<DeviceCredential>> listCredentials();

    @o(a = "device_credentials")
    w<WalletValue> createCredential(@retrofit2.b.a_2 DeviceCredentialCreateRequest credentialId);

    /**
     * The path template holds {id}. credentialId is bound to it through the name "id" given in the
     * annotation.
     */
    @f(a = "device_credentials/{id}/permissions")
    w<List<Permission>> listPermissions(@s(a = "id") String credentialId);
}
