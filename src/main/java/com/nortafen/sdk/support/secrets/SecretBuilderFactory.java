/*
 * Dagger factory that builds SharedSecret.SecretBuilder instances. Each call to get or
 * createBuilder asks all three providers for an instance at that moment and passes them to the
 * builder's constructor. The static newBuilder and create methods allow construction without a
 * factory instance.
 */
package com.nortafen.sdk.support.secrets;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecretBuilderFactory implements Factory<SharedSecret.SecretBuilder> {
    private final Provider<DeviceSession> protocolProvider;
    private final Provider<CryptoHelper> cipherProvider;
    private final Provider<SessionKeyStore> cacheProvider;

    public SecretBuilderFactory(Provider<DeviceSession> protocolProvider,
                                Provider<CryptoHelper> cipherProvider,
                                Provider<SessionKeyStore> cacheProvider) {
        this.protocolProvider = protocolProvider;
        this.cipherProvider = cipherProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Every call returns a new builder, so state set through withKeyPair, withUuid or
     * withPresetSecret is never shared between callers.
     */
    @Override
    public SharedSecret.SecretBuilder get() {
        return createBuilder();
    }

    public SharedSecret.SecretBuilder createBuilder() {
        return newBuilder(protocolProvider, cipherProvider, cacheProvider);
    }

    public static SharedSecret.SecretBuilder newBuilder(Provider<DeviceSession> protocolProvider,
                                                        Provider<CryptoHelper> cipherProvider,
                                                        Provider<SessionKeyStore> cacheProvider) {
        // The providers are resolved here in order: session, crypto helper, then key store. The
        // builder holds the resulting instances rather than the providers.
        return new SharedSecret.SecretBuilder(protocolProvider.get(), cipherProvider.get(), cacheProvider.get());
    }

    public static SecretBuilderFactory create(Provider<DeviceSession> protocolProvider, Provider<CryptoHelper> cipherProvider, Provider<SessionKeyStore> cacheProvider) {
        return new SecretBuilderFactory(protocolProvider, cipherProvider, cacheProvider);
    }
}
