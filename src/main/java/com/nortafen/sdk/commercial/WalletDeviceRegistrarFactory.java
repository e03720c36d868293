/*
 * Supplies WalletDeviceRegistrar instances from six providers, one for each constructor parameter
 * of the registrar. get() resolves every provider again on each call and builds a new registrar,
 * so its collaborators are whatever the providers return at that moment. create() only bundles
 * providers into a factory, while newInstance() resolves them once and returns a registrar.
 */
package com.nortafen.sdk.commercial;

import com.nortafen.sdk.commercial.devicecredential.DeviceCredentialSource;
import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.sdk.commercial.session.AccountStore;
import com.nortafen.sdk.notifications.IFcmTokenRegistrar;
import com.nortafen.sdk.support.persistence.PermissionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link WalletDeviceRegistrar}.
 */
public final class WalletDeviceRegistrarFactory implements Factory<WalletDeviceRegistrar> {
    /**
     * Each provider matches one registrar constructor parameter by type. Because all six types
     * differ, passing arguments in the wrong order fails to compile instead of wiring the wrong
     * service.
     */
    private final Provider<DeviceService> walletServiceProvider;

    private final Provider<CredentialService> walletDeviceCreatorProvider;

    private final Provider<AccountStore> keyStoreProvider;

    private final Provider<DeviceCredentialSource> credentialMapperProvider;

    private final Provider<PermissionStore> preferencesProvider;

    private final Provider<IFcmTokenRegistrar> notificationsProvider;

    /**
     * Only stores the providers without calling them, so no dependency is created until get() or
     * newInstance() runs.
     */
    public WalletDeviceRegistrarFactory(Provider<DeviceService> walletServiceProvider,
                                 Provider<CredentialService> walletDeviceCreatorProvider,
                                 Provider<AccountStore> keyStoreProvider,
                                 Provider<DeviceCredentialSource> credentialMapperProvider,
                                 Provider<PermissionStore> preferencesProvider,
                                 Provider<IFcmTokenRegistrar> notificationsProvider) {
        this.walletServiceProvider = walletServiceProvider;
        this.walletDeviceCreatorProvider = walletDeviceCreatorProvider;
        this.keyStoreProvider = keyStoreProvider;
        this.credentialMapperProvider = credentialMapperProvider;
        this.preferencesProvider = preferencesProvider;
        this.notificationsProvider = notificationsProvider;
    }

    @Override
    public WalletDeviceRegistrar get() {
        // Providers are called in parameter order, from the wallet service through to
        // notifications. A provider that throws stops the build before any later provider runs.
        return new WalletDeviceRegistrar(
                walletServiceProvider.get(),
                walletDeviceCreatorProvider.get(),
                keyStoreProvider.get(),
                credentialMapperProvider.get(),
                preferencesProvider.get(),
                notificationsProvider.get());
    }

    public static WalletDeviceRegistrarFactory create(
            Provider<DeviceService> walletServiceProvider,
            Provider<CredentialService> walletDeviceCreatorProvider,
            Provider<AccountStore> keyStoreProvider,
            Provider<DeviceCredentialSource> credentialMapperProvider,
            Provider<PermissionStore> preferencesProvider,
            Provider<IFcmTokenRegistrar> notificationsProvider) {
        // Same as calling the constructor directly; no provider is resolved here.
        return
                new WalletDeviceRegistrarFactory(
                        walletServiceProvider,
                        walletDeviceCreatorProvider,
                        keyStoreProvider,
                        credentialMapperProvider,
                        preferencesProvider,
                        notificationsProvider);
    }

    public static WalletDeviceRegistrar newInstance(
            Provider<DeviceService> walletServiceProvider,
            Provider<CredentialService> walletDeviceCreatorProvider,
            Provider<AccountStore> keyStoreProvider,
            Provider<DeviceCredentialSource> credentialMapperProvider,
            Provider<PermissionStore> preferencesProvider,
            Provider<IFcmTokenRegistrar> notificationsProvider) {
        // Builds at once and resolves each provider exactly once. Repeated calls give separate
        // registrars even when the providers return shared instances.
        return new WalletDeviceRegistrar(
                walletServiceProvider.get(),
                walletDeviceCreatorProvider.get(),
                keyStoreProvider.get(),
                credentialMapperProvider.get(),
                preferencesProvider.get(),
                notificationsProvider.get());
    }
}
