/*
 * Provides the wallet screen's brand name from string resources and a
 * DeviceCompatibilityRouterImpl wired to the given fragment manager, resources, presenter and
 * View2; @JvmStatic makes both callable as static methods from Java.
 */
package com.nortafen.smartreader.ui.walletmain

import android.content.res.Resources
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import com.remotelock.mobilekey.R
import com.nortafen.compat.DeviceCompatibilityRouter
import com.nortafen.compatibility.DeviceCompatibilityRouterImpl

object WalletMainModule {
    @JvmStatic
    fun provideBrandName(activity: AppCompatActivity): String = activity.getString(R.string.brand_name)

    @JvmStatic
    fun provideDeviceCompatibilityRouter(
        fragmentManager: FragmentManager,
        resources: Resources,
        presenter: WalletMainPresenter,
        view: WalletMainPresenter.View2
    ): DeviceCompatibilityRouter = DeviceCompatibilityRouterImpl(fragmentManager, resources, presenter, view)
}
