/*
 * Dagger factory that builds a CredentialPermissionFetcher from a service provider and a store
 * provider. get delegates to newInstance, which resolves both providers at call time and
 * constructs a new fetcher on every call, while create only wraps the providers in a factory.
 */
package com.nortafen.sdk.commercial.devicecredential;

import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.support.persistence.PermissionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialPermissionFetcherFactory implements Factory<CredentialPermissionFetcher> {
	private final Provider<CredentialService> walletApiProvider;
	private final Provider<PermissionStore> permissionSyncProvider;

	public CredentialPermissionFetcherFactory (Provider<CredentialService> walletApiProvider, Provider<PermissionStore> permissionSyncProvider) {
		this.walletApiProvider = walletApiProvider;
		this.permissionSyncProvider = permissionSyncProvider;
	}

	@Override
	public CredentialPermissionFetcher get() {
		return newInstance(walletApiProvider, permissionSyncProvider);
	}

	public static CredentialPermissionFetcher newInstance (Provider<CredentialService> walletApiProvider, Provider<PermissionStore> permissionSyncProvider) {
		// Providers are resolved here rather than in the constructor, so creating the factory does
		// not need the service or store to exist yet.
		return new CredentialPermissionFetcher(walletApiProvider.get(), permissionSyncProvider.get());
	}

	public static CredentialPermissionFetcherFactory create (Provider<CredentialService> walletApiProvider, Provider<PermissionStore> permissionSyncProvider) {
		return new CredentialPermissionFetcherFactory(walletApiProvider, permissionSyncProvider);
	}
}
