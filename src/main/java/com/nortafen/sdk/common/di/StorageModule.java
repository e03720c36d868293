/*
 * Holds the storage provider methods. One obtains the SecureDatabase through its getInstance
 * accessor from a context and a RequestSignerFactory. The other wraps SharedPreferences in a new
 * SharedPreferencesStore.
 */
package com.nortafen.sdk.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortafen.sdk.support.persistence.KeyValueStore;
import com.nortafen.sdk.support.persistence.SecureDatabase;
import com.nortafen.sdk.support.persistence.SharedPreferencesStore;
import com.nortafen.support.apiandroidclient.RequestSignerFactory;

public abstract class StorageModule {

    static SecureDatabase provideStore(Context context,
                                       RequestSignerFactory apiClientConfig) {
        return SecureDatabase.getInstance(context, apiClientConfig);
    }

    static KeyValueStore providePreferencesStore(SharedPreferences preferences) {
        return new SharedPreferencesStore(preferences);
    }
}
