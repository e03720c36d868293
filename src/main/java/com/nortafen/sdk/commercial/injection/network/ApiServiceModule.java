/*
 * Dagger module that supplies the network request client and three Retrofit service interfaces.
 * The request client is built from the context, the Gson instance, the endpoint and the
 * connectivity checker, while the three services are proxies that Retrofit.create generates from
 * the injected Retrofit instance.
 */
package com.nortafen.sdk.commercial.injection.network;

import android.content.Context;

import com.nortafen.sdk.commercial.network.ApiRequester;
import com.nortafen.sdk.commercial.network.ConnectivityChecker;
import com.nortafen.sdk.commercial.network.RequestService;
import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.wallet.CredentialService;
import com.nortafen.sdk.commercial.network.wallet.DeviceService;
import com.nortafen.support.apiandroidclient.ApiEndpoint;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ApiServiceModule {

	@Provides
	RequestService provideNetworkClient(
			Context context,
			com.google.gson.Gson gson,
			ApiEndpoint endpoint,
			ConnectivityChecker networkConfig
	) {
		return new ApiRequester(context, gson, endpoint, networkConfig);
	}

	@Provides
	ReadersApi provideAdminApi(
			Retrofit retrofit
	) {
		// Retrofit.create returns a new proxy on each call, and this method has no scope
		// annotation, so each injection gets its own instance.
		return retrofit.create(ReadersApi.class);
	}

	@Provides
	DeviceService provideWalletCredentialApi(
			Retrofit retrofit
	) {
		return retrofit.create(DeviceService.class);
	}

	@Provides
	CredentialService provideWalletApi(
			Retrofit retrofit
	) {
		return retrofit.create(CredentialService.class);
	}
}
