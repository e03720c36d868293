/*
 * Supplies the versioned server base URL as an injectable String: get() pulls the current
 * AppConfig from the provider on every call and hands it to UrlHelper.buildVersionedUrl, with
 * checkNotNull guarding the result.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.AppConfig;

public final class BaseUrlFactory implements dagger.internal.Factory<String> {
    private final javax.inject.Provider<AppConfig> clientProvider;

    public BaseUrlFactory(javax.inject.Provider<AppConfig> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public String get() {
        return provideBaseUrl(clientProvider);
    }

    public static String provideBaseUrl(javax.inject.Provider<AppConfig> clientProvider) {
        return provideBaseUrl(clientProvider.get());
    }

    /**
     * This form lets callers that already hold an AppConfig build the same URL without a provider,
     * so ".../api" still becomes ".../api/v1/".
     */
    public static String provideBaseUrl(AppConfig client) {
        return dagger.internal.Preconditions.checkNotNull(UrlHelper.buildVersionedUrl(client), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BaseUrlFactory create(javax.inject.Provider<AppConfig> clientProvider) {
        return new BaseUrlFactory(clientProvider);
    }
}
