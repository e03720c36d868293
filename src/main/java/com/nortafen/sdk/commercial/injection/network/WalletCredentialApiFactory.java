/*
 * Dagger factory that produces DeviceService by handing a Retrofit instance to
 * ApiServiceModule.provideWalletCredentialApi. Each get resolves the Retrofit provider again and
 * asks the module for a new proxy, since nothing here caches the result.
 */
package com.nortafen.sdk.commercial.injection.network;

import com.nortafen.sdk.commercial.network.wallet.DeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WalletCredentialApiFactory implements Factory<DeviceService> {
	private final ApiServiceModule module;
	private final Provider<Retrofit> retrofitProvider;

	public WalletCredentialApiFactory (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public DeviceService get() {
		return provideWalletCredentialApi(module, retrofitProvider);
	}

	public static DeviceService provideWalletCredentialApi (ApiServiceModule instance, Retrofit retrofit) {
		// A null from the module is rejected with NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideWalletCredentialApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Overload used by get: resolves the provider, then delegates to the value overload so the
	 * null check applies.
	 */
	public static DeviceService provideWalletCredentialApi (ApiServiceModule instance, Provider<Retrofit> retrofitProvider) {
		return provideWalletCredentialApi(instance, retrofitProvider.get());
	}

	public static WalletCredentialApiFactory create (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		return new WalletCredentialApiFactory(module, retrofitProvider);
	}
}
