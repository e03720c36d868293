/*
 * Supplies device information as a Single that emits one result or an error.
 */
package com.nortafen.compat;

import io.reactivex.Single;

public interface DeviceInfoService {
    Single<DeviceInfoResult> makeDeviceInfoSingle();
}
