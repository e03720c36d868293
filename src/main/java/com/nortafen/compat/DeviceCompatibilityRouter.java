/*
 * Shows the device-compatibility dialogs on one FragmentManager and leaves the two screen
 * transitions to subclasses. The Bluetooth warning is looked up by a fixed tag and shown only when
 * it is not already added, so repeated calls keep a single instance. The detection-failure alert
 * goes through AlertDialogBuilder, which packs its texts into fragment arguments that
 * AlertDialogFragment reads back when it creates its dialog. Resources supply the localized OK
 * label.
 */
package com.nortafen.compat;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortafen.compat.dialog.builder.AlertDialogBuilder;
import com.nortafen.sdk.R;

public abstract class DeviceCompatibilityRouter {

    /**
     * Both dependencies are kept for the router's lifetime, and every dialog is shown on this
     * manager.
     */
    private final FragmentManager fragmentManager;
    private final Resources resources;

    public DeviceCompatibilityRouter(@NonNull FragmentManager fragmentManager, @NonNull Resources resources) {
        this.fragmentManager = fragmentManager;
        this.resources = resources;
    }

    public final void toEnableBluetoothDialog() {
        Fragment bluetoothWarningFragment =
                fragmentManager.findFragmentByTag("com.nortafen.presentation.CompatibilityDialogFragment");
        // instanceof is also false for null, so a missing fragment, or one of another type under
        // the tag, is replaced by a new warning dialog.
        if (!(bluetoothWarningFragment instanceof DialogFragment)) {
            bluetoothWarningFragment = BluetoothWarningDialog.newInstance(false);
        }
        // Skipping show when the fragment is already added keeps a second warning from stacking
        // over the first.
        if (!bluetoothWarningFragment.isAdded()) {
            ((DialogFragment) bluetoothWarningFragment).show(fragmentManager,
                    "com.nortafen.presentation.CompatibilityDialogFragment");
        }
    }

    public final void toUnableToDetectDialog() {
        // There is no tag lookup here, so each call builds and shows a new alert.
        DialogFragment dialog = new AlertDialogBuilder()
                .setIconResId(R.drawable.ic_warning_red_24dp)
                .setPositiveText(resources.getString(android.R.string.ok))
                .setTitle("Unable To Detect Device Compatibility")
                .setMessage("Please make sure you have a good connection to the internet.")
                .build();
        dialog.show(fragmentManager, "com.nortafen.kevo.CompatDetectFailureDialogFragment");
    }

    /**
     * Subclasses decide how each destination is reached.
     */
    public abstract void toMainView();
    public abstract void toDeviceCompatibilityView();

}
