package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.g;
import com.squareup.moshi.h;
import com.squareup.moshi.s;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;

public abstract class PostReaderSessionsResponse {

    /**
     * May be null; the generated value stores it without a check.
     */
    @g(a = "permission")
    public abstract Permission getPermission();

    public static h<PostReaderSessionsResponse> jsonAdapter(s moshi) {
        return new PostReaderSessionsResponseValue.PostReaderSessionsResponseJsonAdapter(moshi);
    }
}
