/*
 * Abstract contract for the session-creation response: a permission under the "permission" key and
 * a factory for its Moshi adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;

public abstract class PostReaderSessionsResponse {

    @Json(name = "permission")
    public abstract Permission getPermission();

    public static JsonAdapter<PostReaderSessionsResponse> jsonAdapter(Moshi moshi) {
        return new PostReaderSessionsResponseValue.PostReaderSessionsResponseJsonAdapter(moshi);
    }
}
