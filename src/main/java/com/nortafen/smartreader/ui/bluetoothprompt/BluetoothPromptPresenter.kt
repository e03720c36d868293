package com.nortafen.smartreader.ui.bluetoothprompt

import android.app.Activity
import com.nortafen.sdk.commercial.firmware.FeatureFlags
import com.nortafen.smartreader.ui.enroll.BleEnrollReaderActivity
import com.nortafen.smartreader.ui.organizationlist.OrganizationListActivity
import com.nortafen.smartreader.ui.settings.ReaderSettingsOperationActivity
import com.nortafen.smartreader.ui.upgrade.UpgradeReaderActivity

/** Presenter for an [Activity] which requires Bluetooth.
 *
 * If an activity requires Bluetooth, this will prompt the user to enable if it is
 * not currently enabled.
 */
class BluetoothPromptPresenter(private val bluetoothDevice: FeatureFlags) : ViewAttacher<BluetoothPromptPresenter.BluetoothPromptView> {
    /**
     * Zero means the first attach is never treated as recent; it is set only when a prompt is
     * shown.
     */
    private var timeSinceLastPrompt : Long = 0L

    override fun attach(view: BluetoothPromptView) {
        // Prompt only when Bluetooth is off, the host is a listed activity and ten seconds have
        // passed.
        if (!bluetoothDevice.isEnabled() && activityNeedsBluetooth(view) && !promptedRecently()) {
            timeSinceLastPrompt = System.currentTimeMillis()
            view.promptEnableBluetooth()
        }
    }

    private fun activityNeedsBluetooth(view: BluetoothPromptView): Boolean {
        val activity = view.getHostActivity()
        return activity is OrganizationListActivity ||
               activity is UpgradeReaderActivity ||
               activity is BleEnrollReaderActivity ||
               activity is ReaderSettingsOperationActivity
    }

    /**
     * E.g. last prompt at 5,000 ms, attach at 12,000 ms: 7,000 < 10,000, so no prompt.
     */
    private fun promptedRecently(): Boolean {
        // wait at least 10 seconds before asking again
        return System.currentTimeMillis() - timeSinceLastPrompt < 10_000L
    }

    interface BluetoothPromptView {
        fun getHostActivity(): Activity
        fun promptEnableBluetooth()
    }
}
