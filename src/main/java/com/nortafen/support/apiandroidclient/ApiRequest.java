/*
 * execute builds the URL from the endpoint's host and prefix plus the path, signs the body with a
 * fresh time and nonce through the AuthHeaderProvider, sends the request synchronously over one
 * shared OkHttp client, and stores the status, sub-status and body text; the getters then read
 * those stored values. A 401 is also reported to the endpoint. Because the call blocks, it belongs
 * off Android's main thread.
 */
package com.nortafen.support.apiandroidclient;

import android.content.Context;
import android.util.Base64;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One signed request to the legacy API. Method 0 is GET, 1 POST, 2 PUT, 3 DELETE. The MAC covers
 * the body, the request time (in the server-nonce place) and a random client nonce.
 */
public class ApiRequest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Indexed by method, so method must be 0 to 3, or execute throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    private final Context context;
    private final String path;
    private final String body;
    private final int method;
    private final AuthHeaderProvider headerProvider;
    private final ApiEndpoint endpoint;

    /**
     * These are filled by execute and read 0, 0 and null before it runs.
     */
    private int responseCode;
    private int subStatusCode;
    private String responseText;

    public ApiRequest(Context context, String path, String body, int method, AuthHeaderProvider headerProvider,
                      ApiEndpoint endpoint) {
        this.context = context;
        this.path = path;
        this.body = body;
        this.method = method;
        this.headerProvider = headerProvider;
        this.endpoint = endpoint;
    }

    /**
     * Returns true for a 2xx answer.
     */
    public boolean execute() throws IOException {
        // body must be non-null even for GET, where it is still signed but not sent.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        byte[] nonce = new byte[32];
        new SecureRandom().nextBytes(nonce);
        // Whole seconds since the epoch as decimal text, then Base64; for example, "123" becomes
        // "MTIz".
        String time = encode(Long.toString(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8));
        String clientNonce = encode(nonce);
        Request request = new Request.Builder()
                .url(endpoint.getHost() + endpoint.getPathPrefix() + path)
                .method(METHODS[method], method == 0 ? null : RequestBody.create(MediaType.get("application/json"), bytes))
                .header("Authorization", headerProvider.calculateHeader(bytes, time, clientNonce))
                .header("X-Server-Nonce", time)
                .header("X-Client-Nonce", clientNonce)
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            responseCode = response.code();
            responseText = response.body() == null ? "" : response.body().string();
            for (String name : response.headers().names()) {
                // Matches any header ending in -response-substatuscode regardless of case; with
                // several, the last one wins, and a non-numeric value throws
                // NumberFormatException.
                if (name.toLowerCase().endsWith("-response-substatuscode")) {
                    subStatusCode = Integer.parseInt(response.header(name));
                }
            }
        }
        if (responseCode == 401) {
            endpoint.onAccessDenied(context);
        }
        // For example, 204 gives true, while 304 or 401 gives false.
        return responseCode >= 200 && responseCode < 300;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getSubStatusCode() {
        return subStatusCode;
    }

    public JSONObject getResponseBody() {
        return parse();
    }

    public JSONObject getErrorBody() {
        return parse();
    }

    /**
     * Both getters parse the stored text anew on each call, and empty or non-JSON text gives null.
     */
    private JSONObject parse() {
        try {
            return responseText == null || responseText.isEmpty() ? null : new JSONObject(responseText);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String encode(byte[] bytes) {
        // NO_WRAP keeps line breaks out of header values; a 32-byte nonce becomes 44 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
