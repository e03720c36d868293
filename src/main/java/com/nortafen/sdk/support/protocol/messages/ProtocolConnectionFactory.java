/*
 * Builds ProtocolConnection instances for Dagger injection. It keeps one Provider for each
 * constructor dependency, and each request pulls a fresh value from all six providers and passes
 * them, in constructor order, to a new connection. Nothing is cached, so two requests give two
 * separate connections, each holding whatever the providers hand out at that moment. The static
 * provide method does the same work without a factory instance, and create is a static way to
 * build the factory itself.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.commands.StateMachine;
import com.nortafen.sdk.support.secrets.SharedSecret;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProtocolConnectionFactory implements Factory
{
    private final Provider<DeviceSession> deviceSessionProvider;

    private final Provider<CryptoHelper> cryptoHelperProvider;

    private final Provider<CallbackDispatcher> dispatcherProvider;

    private final Provider<StateMachine> stateMachineProvider;

    private final Provider<SharedSecret.SecretBuilder> secretBuilderProvider;

    private final Provider<SessionKeyStore> keyStoreProvider;

    public ProtocolConnectionFactory(Provider<DeviceSession> deviceSessionProvider, Provider<CryptoHelper> cryptoHelperProvider,
                                     Provider<CallbackDispatcher> dispatcherProvider, Provider<StateMachine> stateMachineProvider,
                                     Provider<SharedSecret.SecretBuilder> secretBuilderProvider, Provider<SessionKeyStore> keyStoreProvider)
    {
        this.deviceSessionProvider = deviceSessionProvider;

        this.cryptoHelperProvider = cryptoHelperProvider;

        this.dispatcherProvider = dispatcherProvider;

        this.stateMachineProvider = stateMachineProvider;

        this.secretBuilderProvider = secretBuilderProvider;

        this.keyStoreProvider = keyStoreProvider;
    }

    /**
     * Untyped entry point required by the raw Factory interface; it returns the same kind of
     * ProtocolConnection that createConnection builds, typed as Object.
     */
    @Override
    public Object get()
    {
        return createConnection();
    }

    public ProtocolConnection createConnection()
    {
        return provide(deviceSessionProvider, cryptoHelperProvider, dispatcherProvider, stateMachineProvider,
                secretBuilderProvider, keyStoreProvider);
    }

    /**
     * Calls get on every provider exactly once, in the order the ProtocolConnection constructor
     * takes its arguments, so a provider that throws does so here, before any connection exists.
     * That constructor is package-private, which is why this method sits in the same package.
     */
    public static ProtocolConnection provide(Provider<DeviceSession> deviceSessionProvider,
                                             Provider<CryptoHelper> cryptoHelperProvider,
                                             Provider<CallbackDispatcher> dispatcherProvider,
                                             Provider<StateMachine> stateMachineProvider,
                                             Provider<SharedSecret.SecretBuilder> secretBuilderProvider,
                                             Provider<SessionKeyStore> keyStoreProvider)
    {
        return new ProtocolConnection(deviceSessionProvider.get(), cryptoHelperProvider.get(),
                dispatcherProvider.get(), stateMachineProvider.get(), secretBuilderProvider.get(), keyStoreProvider.get());
    }

    /**
     * Only stores the providers; nothing is fetched from them until get or createConnection is
     * called.
     */
    public static ProtocolConnectionFactory create(Provider<DeviceSession> deviceSessionProvider,
                                                   Provider<CryptoHelper> cryptoHelperProvider,
                                                   Provider<CallbackDispatcher> dispatcherProvider,
                                                   Provider<StateMachine> stateMachineProvider,
                                                   Provider<SharedSecret.SecretBuilder> secretBuilderProvider,
                                                   Provider<SessionKeyStore> keyStoreProvider)
    {
        return new ProtocolConnectionFactory(deviceSessionProvider, cryptoHelperProvider, dispatcherProvider,
                stateMachineProvider, secretBuilderProvider, keyStoreProvider);
    }
}
