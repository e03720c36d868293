/*
 * Dagger module that wires the compatibility check. A CompatibilityRequest bound to the injected
 * ApiConfig and a DeviceInfoStore backed by SharedPreferences are passed, with the RequestService,
 * into CommercialDeviceInfoService. It also binds BleDevice by wrapping the
 * BluetoothManagerBleDevice in a SharedPrefsBleDevice.
 */
package com.nortafen.smartreader.dagger.applicationcomponentmodules

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.nortafen.compat.DeviceInfoResult
import com.nortafen.compat.DeviceInfoService
import com.nortafen.sdk.commercial.network.RequestService
import com.nortafen.sdk.common.sync.SyncableDataSource
import com.nortafen.sdk.hardware.bluetooth.BleDevice
import com.nortafen.sdk.hardware.bluetooth.BluetoothManagerBleDevice
import com.nortafen.sdk.hardware.bluetooth.SharedPrefsBleDevice
import com.nortafen.smartreader.ui.compatibility.CommercialDeviceInfoService
import com.nortafen.smartreader.ui.compatibility.DeviceInfoStore
import com.nortafen.support.apiandroidclient.ApiConfig
import com.nortafen.support.apiandroidclient.request.CompatibilityRequest
import dagger.Module
import dagger.Provides

/**
 * Provides components needed for verifying mobile compatibility
 */
@Module
class CompatibilityModule {

    @Provides
    fun provideMobileCompatibilityRequest(apiConfig: ApiConfig): CompatibilityRequest {
        // An anonymous subclass makes every getConfig call return the injected config.
        return object : CompatibilityRequest() {
            override fun getConfig(): ApiConfig? {
                return apiConfig
            }
        }
    }

    /**
     * The store is exposed only as SyncableDataSource<DeviceInfoResult>, which is the type
     * provideDeviceInfoService asks for, so the two providers connect through this binding.
     */
    @Provides
    fun provideDeviceInfoResultStore(
            sharedPreferences: SharedPreferences,
            gson: Gson
    ): SyncableDataSource<DeviceInfoResult> {
        return DeviceInfoStore(sharedPreferences, gson)
    }

    /**
     * Without a scope annotation, Dagger calls this provider each time a DeviceInfoService is
     * injected, and calls the providers for its request and store each time as well.
     */
    @Provides
    fun provideDeviceInfoService(
            apiClient: RequestService,
            mobileGetCompatibilityRequest: CompatibilityRequest,
            dataStore: SyncableDataSource<DeviceInfoResult>
    ): DeviceInfoService {
        return CommercialDeviceInfoService(
                apiClient,
                mobileGetCompatibilityRequest,
                dataStore
        )
    }

    /**
     * Callers that ask for BleDevice receive the SharedPrefsBleDevice wrapper around the injected
     * BluetoothManagerBleDevice.
     */
    @Provides
    fun provideBleDevice(context: Context, bleDevice: BluetoothManagerBleDevice): BleDevice {
        return SharedPrefsBleDevice(context, bleDevice)
    }
}
