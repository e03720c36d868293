/*
 * Normalizes the configured server URL to end in "/v1/": a missing trailing slash is added first,
 * so both ".../api" and ".../api/" become ".../api/v1/".
 */
package com.nortafen.sdk.commercial.injection;

import com.nortafen.sdk.AppConfig;

public abstract class UrlHelper {

    static String buildVersionedUrl(AppConfig client) {
        String injectedUrl = client.getServerUrl();
        StringBuilder builder = new StringBuilder(injectedUrl);

        if (!injectedUrl.endsWith("/")) {
            builder.append("/");
        }

        builder.append("v1");

        builder.append("/");

        return builder.toString();
    }
}
