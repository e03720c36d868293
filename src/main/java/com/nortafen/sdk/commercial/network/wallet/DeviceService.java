/*
 * Retrofit interface that registers a device by posting a certificate string and returns the
 * parsed PostDeviceResponse.
 */
package com.nortafen.sdk.commercial.network.wallet;

import com.squareup.moshi.Json;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;

import io.reactivex.Single;

import retrofit2.http.POST;

public interface DeviceService {
    @POST(value = "devices")
    Single<PostDeviceResponse> registerDevice(@retrofit2.http.Body DeviceRequest request);

    class DeviceRequest {
        /**
         * Moshi writes this private field under the "certificate" key, so no getter is needed for
         * the request body.
         */
        @Json(name = "certificate")
        private final String certificate;

        public DeviceRequest(String certificate) {
            this.certificate = certificate;
        }
    }
}
