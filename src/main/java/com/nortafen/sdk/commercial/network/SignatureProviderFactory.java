/*
 * Dagger factory for SignatureProvider that resolves a RequestSignerFactory and a Context from
 * their providers each time an instance is built.
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;

import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureProviderFactory implements Factory<SignatureProvider> {
    private final Provider<RequestSignerFactory> clientProvider;
    private final Provider<Context> contextProvider;

    public SignatureProviderFactory(Provider<RequestSignerFactory> clientProvider, Provider<Context> contextProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Both providers are resolved here, and the SignatureProvider builds its delegate from them
     * straight away, so each get() returns a new provider with its own delegate.
     */
    public static SignatureProvider newInstance(Provider<RequestSignerFactory> client, Provider<Context> context) {
        return new SignatureProvider(client.get(), context.get());
    }

    public static SignatureProviderFactory create(Provider<RequestSignerFactory> clientProvider, Provider<Context> contextProvider) {
        return new SignatureProviderFactory(clientProvider, contextProvider);
    }

    @Override
    public SignatureProvider get() {
        // Nothing is cached; two get() calls may use different signer factories if the providers
        // return different ones.
        return this.newInstance(this.clientProvider, this.contextProvider);
    }
}
