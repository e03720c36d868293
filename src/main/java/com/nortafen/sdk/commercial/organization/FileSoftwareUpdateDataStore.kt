/*
 * Stores each GetSoftwareUpdateResponse as a JSON file in the app's private files directory, with
 * the reader ID as the file name. getByKey reads and parses that file inside a Maybe and completes
 * empty when the file is missing or parses to null. save serializes with the same Moshi adapter,
 * overwrites the file and then emits the Notification value. No file work happens until the
 * returned source is subscribed.
 */
package com.nortafen.sdk.commercial.organization

import android.content.Context
import com.squareup.moshi.Moshi
import com.nortafen.sdk.common.bluetooth.BluetoothState as Notification
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.io.InputStreamReader

class FileSoftwareUpdateDataStore(
        private val context: Context,
        private val moshi: Moshi
) : SoftwareUpdateDataStore {

    override fun getByKey(readerId: String): Maybe<GetSoftwareUpdateResponse>? {
        return Maybe.create { emitter ->
            if (!File(context.filesDir, readerId).exists()) {
                emitter.onComplete()
                return@create
            }

            val inputReader = InputStreamReader(context.openFileInput(readerId))
            val jsonString = moshi.adapter(GetSoftwareUpdateResponse::class.java).fromJson(inputReader.use { it.readText() })
            if (jsonString != null) {
                emitter.onSuccess(jsonString)
            } else {
                emitter.onComplete()
            }
        }
    }

    override fun save(getSoftwareUpdateResponse: GetSoftwareUpdateResponse?, readerId: String?):
            Single<Notification> {
        return Single.create { emitter ->
            val outputFile = context.openFileOutput(readerId, Context.MODE_PRIVATE)
            val jsonString = moshi.adapter(GetSoftwareUpdateResponse::class.java).toJson(getSoftwareUpdateResponse)
            outputFile.write(jsonString.toByteArray())
            outputFile.close()

            emitter.onSuccess(Notification)
        }
    }
}
