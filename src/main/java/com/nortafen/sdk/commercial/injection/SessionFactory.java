/*
 * Commercial counterpart of ResidentialSessionFactory: get() resolves a SignatureProvider, a
 * ServerInfoService, a NonceService and a ServerPublicCertHolder and hands them to
 * ClientFactories.createResidentialClient, which constructs a NonceInterceptor. The two factories
 * differ only in the first argument, a SignatureProvider here and an AuthHeaderProvider there, so
 * NonceInterceptor's constructor accepts both.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.commercial.network.SignatureProvider;
import com.nortafen.sdk.residential.api.NonceInterceptor;
import com.nortafen.sdk.residential.api.NonceService;
import com.nortafen.sdk.residential.api.ServerInfoService;
import com.nortafen.sdk.support.persistence.ServerPublicCertHolder;

public final class SessionFactory implements dagger.internal.Factory<NonceInterceptor> {
    private final javax.inject.Provider<SignatureProvider> networkProvider;

    /**
     * Supplies the ServerInfoService, the interceptor's second constructor argument.
     */
    private final javax.inject.Provider<ServerInfoService> configProvider;

    /**
     * Supplies the NonceService, the interceptor's third constructor argument.
     */
    private final javax.inject.Provider<NonceService> urlProvider;

    /**
     * Supplies the ServerPublicCertHolder, the fourth constructor argument.
     */
    private final javax.inject.Provider<ServerPublicCertHolder> clockProvider;

    public SessionFactory(
            javax.inject.Provider<SignatureProvider> networkProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {

        this.networkProvider = networkProvider;
        this.configProvider = configProvider;
        this.urlProvider = urlProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public NonceInterceptor get() {
        return provideSession(
                networkProvider, configProvider, urlProvider, clockProvider);
    }

    public static NonceInterceptor provideSession(
            javax.inject.Provider<SignatureProvider> networkProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {
        // Each get() asks all four providers once, in argument order, and builds a new
        // NonceInterceptor; nothing is cached in this factory.
        return provideSession(networkProvider.get(), configProvider.get(), urlProvider.get(), clockProvider.get());
    }

    public static NonceInterceptor provideSession(
            SignatureProvider provider,
            ServerInfoService config,
            NonceService nonceService,
            ServerPublicCertHolder as) {
        // createResidentialClient returns the result of a constructor call, which cannot be null,
        // so this check enforces the non-null contract without ever firing here.
        return dagger.internal.Preconditions.checkNotNull(
                ClientFactories.createResidentialClient(provider, config, nonceService, as), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SessionFactory create(
            javax.inject.Provider<SignatureProvider> networkProvider,
            javax.inject.Provider<ServerInfoService> configProvider,
            javax.inject.Provider<NonceService> urlProvider,
            javax.inject.Provider<ServerPublicCertHolder> clockProvider) {
        return new SessionFactory(
                networkProvider, configProvider, urlProvider, clockProvider);
    }
}
