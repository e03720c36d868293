/*
 * Builds the residential NonceInterceptor from four collaborators: get() resolves an
 * AuthHeaderProvider, a ServerInfoService, a NonceService and a ServerPublicCertHolder from their
 * providers and passes them to ResidentialClientFactories.createResidentialClient.
 * OkHttpClientProviderFactory accepts an interceptor of this type and installs it on an
 * OkHttpClient. Each get() constructs a new NonceInterceptor, and this factory holds only the four
 * providers.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.residential.api.auth.AuthHeaderProvider;
import com.nortafen.sdk.residential.api.NonceInterceptor;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;

public final class ResidentialSessionFactory implements dagger.internal.Factory<NonceInterceptor> {
    private final javax.inject.Provider<AuthHeaderProvider> residentialProvider;

    private final javax.inject.Provider<ServerInfoService> configProvider;

    /**
     * Supplies the NonceService, the interceptor's third constructor argument.
     */
    private final javax.inject.Provider<NonceService> urlProvider;

    /**
     * Supplies the ServerPublicCertHolder, passed as the interceptor's fourth constructor
     * argument.
     */
    private final javax.inject.Provider<ServerPublicCertHolder> clockProvider;

    public ResidentialSessionFactory(
            javax.inject.Provider<AuthHeaderProvider> residentialProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {

        this.residentialProvider = residentialProvider;
        this.configProvider = configProvider;
        this.urlProvider = urlProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public NonceInterceptor get() {
        return provideSession(residentialProvider, configProvider, urlProvider, clockProvider);
    }

    public static NonceInterceptor provideSession(
            javax.inject.Provider<AuthHeaderProvider> residentialProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {
        // Each provider is asked once per call, in argument order, and the results go straight
        // into the constructor.
        return provideSession(residentialProvider.get(), configProvider.get(), urlProvider.get(), clockProvider.get());
    }

    /**
     * The argument order follows NonceInterceptor's constructor: header provider, server info,
     * nonce service, then certificate holder. All four types differ, so a swapped pair fails to
     * compile rather than wiring the wrong object.
     */
    public static NonceInterceptor provideSession(
            AuthHeaderProvider provider,
            ServerInfoService config,
            NonceService nonceService,
            ServerPublicCertHolder as) {
        return dagger.internal.Preconditions.checkNotNull(ResidentialClientFactories.createResidentialClient(provider, config, nonceService, as), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ResidentialSessionFactory create(
            javax.inject.Provider<AuthHeaderProvider> residentialProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {
        return new ResidentialSessionFactory(
                residentialProvider, configProvider, urlProvider, clockProvider);
    }
}
