package com.nortafen.sdk.residential.key.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/** The user's key list; a null header is left out of the request. */
public interface KeyService {
    @GET("users/{userId}/keys")
    Call<KeyScheduleRecord> getKeys(@Header("If-None-Match") String etag, @Header("If-Modified-Since") String modifiedSince,
                                    @Path("userId") String userId);
}
