/*
 * Dagger factory that produces the admin readers API by asking ApiServiceModule to build it from a
 * Retrofit instance. get resolves the Retrofit provider on each call and hands it to the module,
 * which creates a new service proxy every time.
 */
package com.nortafen.sdk.commercial.injection.network;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdminApiFactory implements Factory<ReadersApi> {
	private final ApiServiceModule module;
	private final Provider<Retrofit> retrofitProvider;

	public AdminApiFactory (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public ReadersApi get() {
		return provideAdminApi(module, retrofitProvider);
	}

	public static ReadersApi provideAdminApi (ApiServiceModule instance, Retrofit retrofit) {
		// A null from the module throws NullPointerException with this message instead of being
		// returned.
		return Preconditions.checkNotNull(instance.provideAdminApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static ReadersApi provideAdminApi (ApiServiceModule instance, Provider<Retrofit> retrofitProvider) {
		return provideAdminApi(instance, retrofitProvider.get());
	}

	public static AdminApiFactory create (ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
		return new AdminApiFactory(module, retrofitProvider);
	}
}
