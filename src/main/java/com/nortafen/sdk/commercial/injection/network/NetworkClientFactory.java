/*
 * Dagger factory that produces the RequestService by resolving four providers and passing their
 * values to ApiServiceModule.provideNetworkClient. The static overload taking providers resolves
 * them and delegates to the overload taking plain values, which rejects a null result. get
 * resolves every provider on each call, so each call builds a new ApiRequester through the module.
 */
package com.nortafen.sdk.commercial.injection.network;

import android.content.Context;

import com.nortafen.sdk.commercial.network.ConnectivityChecker;
import com.nortafen.sdk.commercial.network.RequestService;
import com.nortafen.support.apiandroidclient.ApiEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<RequestService> {
	/**
	 * Holds the module whose provideNetworkClient builds the client.
	 */
	private final ApiServiceModule networkClient;
	private final Provider<Context> contextProvider;
	private final Provider<com.google.gson.Gson> gsonProvider;
	/**
	 * Supplies the ApiEndpoint handed to the module as its endpoint argument.
	 */
	private final Provider<ApiEndpoint> clientProvider;
	private final Provider<ConnectivityChecker> networkConfigProvider;

	public NetworkClientFactory (ApiServiceModule networkClient, Provider<Context> contextProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<ApiEndpoint> clientProvider, Provider<ConnectivityChecker> networkConfigProvider) {
		this.networkClient = networkClient;
		this.contextProvider = contextProvider;
		this.gsonProvider = gsonProvider;
		this.clientProvider = clientProvider;
		this.networkConfigProvider = networkConfigProvider;
	}

	@Override
	public RequestService get() {
		return provideNetworkClient(networkClient, contextProvider, gsonProvider, clientProvider, networkConfigProvider);
	}

	public static RequestService provideNetworkClient (ApiServiceModule instance, Context context, com.google.gson.Gson gson, ApiEndpoint endpoint, ConnectivityChecker networkConfig) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideNetworkClient(context, gson, endpoint, networkConfig), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static RequestService provideNetworkClient (ApiServiceModule instance, Provider<Context> contextProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<ApiEndpoint> clientProvider, Provider<ConnectivityChecker> networkConfigProvider) {
		// Providers are resolved left to right: context, Gson, endpoint, connectivity checker.
		return provideNetworkClient(instance, contextProvider.get(), gsonProvider.get(), clientProvider.get(), networkConfigProvider.get());
	}

	public static NetworkClientFactory create (ApiServiceModule instance, Provider<Context> contextProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<ApiEndpoint> clientProvider, Provider<ConnectivityChecker> networkConfigProvider) {
		return new NetworkClientFactory(instance, contextProvider, gsonProvider, clientProvider, networkConfigProvider);
	}
}
