/*
 * Persists one DeviceInfoResult as JSON in shared preferences under a single fixed key, so each
 * write replaces the previous value.
 */
package com.nortafen.smartreader.ui.compatibility

import android.content.SharedPreferences

import com.google.gson.Gson
import com.nortafen.compat.DeviceInfoResult
import com.nortafen.sdk.common.sync.SyncableDataSource

import io.reactivex.Completable
import io.reactivex.Maybe

class DeviceInfoStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : SyncableDataSource<DeviceInfoResult> {

    override fun get(): Maybe<DeviceInfoResult> {
        // With no stored string, Gson returns null, which becomes an empty Maybe.
        return gson.fromJson(
            sharedPreferences.getString(deviceInfoKey, null),
            DeviceInfoResult::class.java
        )?.let { deviceInfo ->
            Maybe.just(deviceInfo)
        } ?: Maybe.empty()
    }

    override fun write(t: DeviceInfoResult?): Completable {
        // apply() saves in the background, so the Completable completes without waiting for the
        // disk write.
        sharedPreferences.edit()
            .putString(deviceInfoKey, gson.toJson(t))
            .apply()
        return Completable.complete()
    }
}

private const val deviceInfoKey = "deviceInfoKey"
