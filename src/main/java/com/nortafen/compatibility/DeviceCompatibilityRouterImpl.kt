package com.nortafen.compatibility

import android.content.res.Resources
import android.support.v4.app.FragmentManager
import com.nortafen.compat.BluetoothWarningDialog
import com.nortafen.smartreader.ui.compatibility.CommercialDeviceCompatibilityRouter
import com.nortafen.smartreader.ui.walletmain.WalletMainPresenter

/**
 * The wallet screen's router: a compatible phone goes on to the wallet presenter.
 */
class DeviceCompatibilityRouterImpl(
    fragmentManager: FragmentManager,
    resources: Resources,
    private val presenter: WalletMainPresenter,
    private val view: WalletMainPresenter.View2
) : CommercialDeviceCompatibilityRouter(fragmentManager, resources) {

    override fun toMainView() {
        presenter.attach(view)
    }

    /** The host answers the Bluetooth warning dialog. */
    interface View2 : BluetoothWarningDialog.Listener
}
