package com.nortafen.sdk.commercial.network.wallet;

import com.squareup.moshi.Json;
import com.nortafen.sdk.commercial.network.wallet.values.PostDeviceResponse;

import io.reactivex.w;

import retrofit2.b.o;

public interface DeviceService {
    @o(a = "devices")
    w<PostDeviceResponse> registerDevice(@retrofit2.b.a_2 DeviceRequest request);

    /**
     * Request body with one certificate field. The constructor accepts null without a check.
     */
    class DeviceRequest {
        /**
         * There is no getter, so the JSON key comes only from this annotation on the field.
         */
        @Json(name = "certificate")
        private final String certificate;

        public DeviceRequest(String certificate) {
            this.certificate = certificate;
        }
    }
}
