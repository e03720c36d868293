/*
 * Signs each outgoing request before it reaches the network. The server's certificate is fetched
 * once, into a holder shared with other code. A server nonce is fetched and a random client nonce
 * made for each request. The auth header provider's value is computed over the request body and
 * both nonces.
 */
package com.nortafen.sdk.residential.api;

import android.util.Base64;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.sdk.residential.auth.ServerCertificate;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs every request: a fresh server nonce and a client nonce go into headers, and the header
 * provider's MAC over body and nonces into Authorization. On the first call it also fetches the
 * server's public certificate into the holder.
 */
public class NonceInterceptor implements Interceptor {
    static final String SERVER_NONCE = "X-Server-Nonce";
    static final String CLIENT_NONCE = "X-Client-Nonce";

    private final AuthHeaderProvider headerProvider;
    private final ServerInfoService serverInfoService;
    private final NonceService nonceService;
    private final ServerPublicCertHolder certHolder;
    /**
     * Makes the random bytes behind each client nonce.
     */
    private final SecureRandom random = new SecureRandom();

    public NonceInterceptor(AuthHeaderProvider headerProvider, ServerInfoService serverInfoService,
                            NonceService nonceService, ServerPublicCertHolder certHolder) {
        this.headerProvider = headerProvider;
        this.serverInfoService = serverInfoService;
        this.nonceService = nonceService;
        this.certHolder = certHolder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fetches only while the holder is empty. A response with no body leaves it empty, so the
        // next request tries again.
        if (certHolder.getServerPublicCert() == null) {
            // The info and nonce services are called synchronously on this interceptor's thread.
            // If their client also used this interceptor, each of those calls would enter
            // intercept again.
            ServerCertificate info = serverInfoService.getServerInfo().execute().body();
            if (info != null) {
                certHolder.setServerPublicCert(info.getServerPublicCertificate());
            }
        }
        Request request = chain.request();
        // Copies the body into a buffer so it can be signed. A request with no body is signed over
        // an empty array.
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        // Each signed request costs one extra nonce round trip.
        Map<String, String> nonce = nonceService.createNonce().execute().body();
        if (nonce == null) {
            // Fails the request before it is sent.
            throw new IOException("No nonce from the server");
        }
        String serverNonce = nonce.get("nonce");
        // 32 random bytes become 44 Base64 characters. NO_WRAP keeps line breaks out of the header
        // value.
        byte[] clientBytes = new byte[32];
        random.nextBytes(clientBytes);
        String clientNonce = Base64.encodeToString(clientBytes, Base64.NO_WRAP);
        String header = headerProvider.calculateHeader(body.readByteArray(), serverNonce, clientNonce);
        Request.Builder signed = request.newBuilder()
                .header(SERVER_NONCE, serverNonce)
                .header(CLIENT_NONCE, clientNonce);
        // A null or empty value from the provider sends the request with the nonce headers only
        // and no Authorization header.
        if (header != null && !header.isEmpty()) {
            signed.header("Authorization", header);
        }
        return chain.proceed(signed.build());
    }
}
