package com.nortafen.sdk.residential.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Asks the server for a one-time nonce, returned as {"nonce": Base64}.
 */
public interface NonceService {
    @POST("nonces")
    Call<Map<String, String>> createNonce();
}
