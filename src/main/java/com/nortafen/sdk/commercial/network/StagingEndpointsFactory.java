/*
 * Dagger factory for StagingEndpoints; each get() resolves the RequestSignerFactory provider and
 * wraps the result in a new endpoint object.
 */
package com.nortafen.sdk.commercial.network;

import com.nortafen.support.apiandroidclient.RequestSignerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StagingEndpointsFactory implements Factory<StagingEndpoints> {
    private final Provider<RequestSignerFactory> clientProvider;

    public StagingEndpointsFactory(Provider<RequestSignerFactory> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static StagingEndpoints newInstance(Provider<RequestSignerFactory> client) {
        // The resolved signer factory stays with that StagingEndpoints instance for its whole
        // lifetime, even if the provider later returns a different one.
        return new StagingEndpoints(client.get());
    }

    public static StagingEndpointsFactory create(Provider<RequestSignerFactory> clientProvider) {
        return new StagingEndpointsFactory(clientProvider);
    }

    @Override
    public StagingEndpoints get() {
        return this.newInstance(this.clientProvider);
    }
}
