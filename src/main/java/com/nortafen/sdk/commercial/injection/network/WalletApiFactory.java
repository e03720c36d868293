/*
 * Dagger factory that produces the wallet CredentialService by handing a Retrofit instance to
 * ApiServiceModule.provideWalletApi. get resolves the Retrofit provider each time, so each call
 * yields a new Retrofit-generated proxy.
 */
package com.nortafen.sdk.commercial.injection.network;

import com.nortafen.sdk.commercial.network.wallet.CredentialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WalletApiFactory implements Factory<CredentialService> {
	private final ApiServiceModule module;
	private final Provider<Retrofit> retrofitProvider;

	public WalletApiFactory (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public CredentialService get() {
		return provideWalletApi(module, retrofitProvider);
	}

	public static CredentialService provideWalletApi (ApiServiceModule instance, Retrofit retrofit) {
		// If the module returns null, checkNotNull throws NullPointerException with this message
		// rather than returning null.
		return Preconditions.checkNotNull(instance.provideWalletApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static CredentialService provideWalletApi (ApiServiceModule instance, Provider<Retrofit> retrofitProvider) {
		return provideWalletApi(instance, retrofitProvider.get());
	}

	/**
	 * Stores the module and provider without resolving Retrofit.
	 */
	public static WalletApiFactory create (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		return new WalletApiFactory(module, retrofitProvider);
	}
}
