/*
 * Derives the notification token endpoint from the versioned base URL, and wraps an AccountStore
 * in a lazily evaluated check.
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.AppConfig;
import com.nortafen.sdk.commercial.session.AccountStore;

import kotlin.jvm.functions.Function0;

public abstract class NotificationTokenHelper {

    static String buildTokenUrl(AppConfig client) {
        // The base always ends in "v1/", so ".../api" becomes
        // ".../api/v1/devices/notifications/token" with no doubled slash.
        return UrlHelper.buildVersionedUrl(client) + "devices/notifications/token";
    }

    static Function0<Boolean> notificationPredicate(AccountStore sessionStore) {
        return () -> isNotificationsDisabled(sessionStore);
    }

    private static Boolean isNotificationsDisabled(AccountStore sessionStore) {
        return !sessionStore.hasNoAccount();
    }
}
