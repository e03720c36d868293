/*
 * Supplies the device's compatibility info, preferring a stored successful result and otherwise
 * asking the server. A fetch that succeeds is wrapped as a successful result and written to the
 * data store, so later calls skip the network. A failed fetch is logged and turned into an
 * unsuccessful result instead of an error. makeDeviceInfoSingle reads the store first and calls
 * fetchDeviceInfo only when needed.
 */
package com.nortafen.smartreader.ui.compatibility

import com.nortafen.compat.DeviceInfoResult
import com.nortafen.compat.DeviceInfoService
import com.nortafen.sdk.commercial.network.RequestService
import com.nortafen.sdk.commercial.network.RequestSpec
import com.nortafen.sdk.common.sync.SyncableDataSource
import com.nortafen.sdk.support.logging.Unilog
import com.nortafen.support.apiandroidclient.model.DeviceInfo
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommercialDeviceInfoService(
    private val apiClient: RequestService,
    private val mobileGetCompatibilityRequest: CompatibilityRequest,
    private val dataStore: SyncableDataSource<DeviceInfoResult>
) : DeviceInfoService {

    // Uses the stored result when it was successful, otherwise asks the server again.
    override fun makeDeviceInfoSingle(): Single<DeviceInfoResult> {
        // An empty store is treated like an earlier failure, so with nothing stored the server is
        // always asked.
        return dataStore.get()
            .toSingle(DeviceInfoResult(false, null))
            .flatMap {
                if (!it.success) {
                    return@flatMap fetchDeviceInfo()
                }
                return@flatMap Single.just(it)
            }
    }

    fun fetchDeviceInfo(): Single<DeviceInfoResult> {
        // cache() lets every subscriber of one returned Single share a single request and write,
        // with the request run on an io thread and results delivered on the main thread.
        return apiClient.request(RequestSpec(mobileGetCompatibilityRequest, null), DeviceInfo::class.java).toSingle()
            .map { DeviceInfoResult(true, it) }
            .doOnSuccess { dataStore.write(it) }
            .onErrorReturn {
                // Because this comes after doOnSuccess, the failed result is never stored, so the
                // next call tries the server again.
                Unilog.debug(it, "error")
                DeviceInfoResult(false, null)
            }
            .cache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
