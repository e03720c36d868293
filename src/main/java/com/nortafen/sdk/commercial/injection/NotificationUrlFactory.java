/*
 * get() resolves the AppConfig through its provider on each call and delegates to
 * NotificationTokenHelper.buildTokenUrl; nothing is cached here, so the result follows whatever
 * AppConfig the provider returns at that moment.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.AppConfig;

/**
 * Dagger factory for the notification token endpoint: the versioned base URL with the fixed path
 * appended.
 */
public final class NotificationUrlFactory implements dagger.internal.Factory<String> {
    private final javax.inject.Provider<AppConfig> clientProvider;

    public NotificationUrlFactory(javax.inject.Provider<AppConfig> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public String get() {
        return provideNotificationUrl(clientProvider);
    }

    public static String provideNotificationUrl(javax.inject.Provider<AppConfig> clientProvider) {
        return provideNotificationUrl(clientProvider.get());
    }

    /**
     * Concatenation never yields null.
     */
    public static String provideNotificationUrl(AppConfig clientProvider) {
        // A null AppConfig fails earlier, inside UrlHelper when getServerUrl is called, before the
        // null check runs.
        return dagger.internal.Preconditions.checkNotNull(NotificationTokenHelper.buildTokenUrl(clientProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NotificationUrlFactory create(javax.inject.Provider<AppConfig> clientProvider) {
        return new NotificationUrlFactory(clientProvider);
    }
}
