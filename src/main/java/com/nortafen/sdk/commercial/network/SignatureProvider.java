/*
 * Builds authorization header values by passing signing to the API client's AuthHeaderProvider,
 * created from the signer factory and Context, and prefixing the result with a scheme label.
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

public class SignatureProvider implements AuthHeaderProvider {
    private final AuthHeaderProvider delegate;

    SignatureProvider(RequestSignerFactory clientConfig, Context context) {
        this.delegate = new com.nortafen.support.apiandroidclient.auth.AuthHeaderProvider(clientConfig, context);
    }

    @Override
    public String calculateHeader(byte[] signingKey, String method, String fullPath) {
        String signature = this.delegate.calculateHeader(signingKey, method, fullPath);
        // A null or empty signature yields null rather than a header holding only the prefix;
        // otherwise a signature "abc", for example, becomes "unikey abc".
        return signature != null && !signature.equals("") ? "unikey " + signature : null;
    }
}
