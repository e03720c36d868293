/*
 * Sends this phone's Firebase push token to a backend URL as a small JSON POST. A key-value store
 * remembers the last token the backend accepted, so the same token is not posted twice. A
 * caller-supplied predicate gates registration.
 */
package com.nortafen.sdk.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.nortafen.sdk.support.persistence.KeyValueStore;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends this phone's push token to the backend ({"token": ...}, signed with the phone's account)
 * once the phone has an account; a token the backend took is not sent again.
 */
public class PushTokenRegistrar implements IFcmTokenRegistrar {
    /**
     * Store key holding the last token that got a successful response.
     */
    private static final String SENT_TOKEN = "com.nortafen.PUSH_TOKEN_SENT";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Function0<Boolean> mayRegister;
    private final String url;
    private final OkHttpClient client;
    private final Moshi moshi;
    private final KeyValueStore store;

    public PushTokenRegistrar(Function0<Boolean> mayRegister, String url, OkHttpClient client, Moshi moshi, KeyValueStore store) {
        this.mayRegister = mayRegister;
        this.url = url;
        this.client = client;
        this.moshi = moshi;
        this.store = store;
    }

    @Override
    public void onUserAuthenticated() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // Returns without sending when Firebase has no token yet, when the predicate says no, or
        // when the token matches the stored one.
        if (token == null || !mayRegister.invoke() || token.equals(store.get(SENT_TOKEN))) {
            return;
        }
        // For example, token "abc" becomes the body {"token":"abc"}.
        String body = moshi.<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class))
                .toJson(Collections.singletonMap("token", token));
        // enqueue sends the request on OkHttp's threads, so this method returns before the
        // response arrives.
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx response stores the token. After a failure or another status nothing
                // is stored, so the next call posts again.
                if (response.isSuccessful()) {
                    store.put(SENT_TOKEN, token);
                }
                // Closing the response releases its connection.
                response.close();
            }
        });
    }
}
