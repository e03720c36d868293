package com.nortafen.compat

import com.nortafen.support.apiandroidclient.model.DeviceInfo
import com.nortafen.support.apiandroidclient.status.StatusList

/**
 * The compatibility answer for this phone, as fetched or as cached; success is false when the
 * server could not be asked.
 */
class DeviceInfoResult(@get:JvmName("isSuccess") val success: Boolean, val info: DeviceInfo?) {
    val statusList: StatusList?
        get() = info?.statusList
}
