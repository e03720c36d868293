/*
 * Builds an OkDialogFragment whose arguments carry only the base title, message and cancelable
 * flag.
 */
package com.nortafen.compat.dialog.builder;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.compat.dialog.OkDialogFragment;

public class OkDialogBuilder extends DialogBuilder {

    @Override
    public DialogFragment build() {
        Bundle arguments = new Bundle();
        fillBundle(arguments);
        DialogFragment dialog = new OkDialogFragment();
        dialog.setArguments(arguments);
        return dialog;
    }
}
