/*
 * Shows the not-compatible dialog as the compatibility view, keeping its own reference to the
 * fragment manager it also passes to the base router.
 */
package com.nortafen.smartreader.ui.compatibility

import android.content.res.Resources
import android.support.v4.app.FragmentManager

import com.nortafen.compat.DeviceCompatibilityRouter

abstract class CommercialDeviceCompatibilityRouter(
    private val fragmentManager: FragmentManager,
    resources: Resources
) : DeviceCompatibilityRouter(fragmentManager, resources) {

    override fun toDeviceCompatibilityView() {
        // The null tag means the dialog cannot later be looked up by tag.
        CompatAlertDialogFragment().show(fragmentManager, null)
    }
}
