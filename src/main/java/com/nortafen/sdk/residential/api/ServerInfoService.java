/*
 * Fetches the server info, which carries its public certificate, with GET server_info.
 */
package com.nortafen.sdk.residential.api;

import com.nortafen.sdk.residential.auth.ServerCertificate;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServerInfoService {
    @GET("server_info")
    Call<ServerCertificate> getServerInfo();
}
