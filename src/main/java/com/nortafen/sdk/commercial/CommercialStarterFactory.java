/*
 * Produces CommercialStarter objects from four providers, one per constructor argument. get()
 * resolves all four on each call, in the constructor's argument order, and builds a new starter.
 * The static create() wraps providers in a new factory without resolving them. newInstance()
 * resolves them at once and returns a starter rather than a factory.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.sdk.commercial.session.Session2;
import com.nortafen.sdk.support.persistence.PermissionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link CommercialStarter}.
 */
public final class CommercialStarterFactory implements Factory<CommercialStarter> {
    /**
     * Providers are kept instead of values so each get() obtains its instances when the starter is
     * built, not when the factory is built.
     */
    private final Provider<AccountStore> keyStoreProvider;

    private final Provider<Session2> deviceRegistryProvider;

    private final Provider<ReadersApi> adminClientProvider;

    private final Provider<PermissionStore> preferencesProvider;

    public CommercialStarterFactory(
            Provider<AccountStore> keyStoreProvider,
            Provider<Session2> deviceRegistryProvider,
            Provider<ReadersApi> adminClientProvider,
            Provider<PermissionStore> preferencesProvider) {
        this.keyStoreProvider = keyStoreProvider;
        this.deviceRegistryProvider = deviceRegistryProvider;
        this.adminClientProvider = adminClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CommercialStarter get() {
        // Providers are called left to right, so any side effect of resolving the account store
        // happens before the session, readers API and permission store are resolved.
        return new CommercialStarter(
                keyStoreProvider.get(), deviceRegistryProvider.get(), adminClientProvider.get(), preferencesProvider.get());
    }

    public static CommercialStarterFactory create(
            Provider<AccountStore> keyStoreProvider,
            Provider<Session2> deviceRegistryProvider,
            Provider<ReadersApi> adminClientProvider,
            Provider<PermissionStore> preferencesProvider) {
        return
                new CommercialStarterFactory(
                        keyStoreProvider,
                        deviceRegistryProvider,
                        adminClientProvider,
                        preferencesProvider);
    }

    public static CommercialStarter newInstance(
            Provider<AccountStore> keyStoreProvider,
            Provider<Session2> deviceRegistryProvider,
            Provider<ReadersApi> adminClientProvider,
            Provider<PermissionStore> preferencesProvider) {
        // Each provider is called exactly once per call, so two calls give two separate starters.
        return new CommercialStarter(
                keyStoreProvider.get(),
                deviceRegistryProvider.get(),
                adminClientProvider.get(),
                preferencesProvider.get());
    }
}
