/*
 * Pairs a BaseRequest with an optional payload transformer, which ApiRequester applies to the
 * success payload it hands to the request's dispatchSuccess.
 */
package com.nortafen.sdk.commercial.network;

import com.nortafen.support.apiandroidclient.request.BaseRequest;

import org.json.JSONObject;

public class RequestSpec {
    private final BaseRequest<?> request;
    private final RequestSpec.PayloadTransformer transformer;

    public RequestSpec(BaseRequest<?> request, RequestSpec.PayloadTransformer transformer) {
        this.request = request;
        this.transformer = transformer;
    }

    BaseRequest<?> getRequest() {
        return this.request;
    }

    JSONObject transform(JSONObject payload) {
        // With a null transformer the payload is returned unchanged, as the same object.
        return this.transformer == null ? payload : this.transformer.apply(payload);
    }

    public interface PayloadTransformer {
        JSONObject apply(JSONObject payload);
    }
}
