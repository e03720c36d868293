/*
 * Collects alert settings through chained setters and turns them into fragment arguments for a new
 * AlertDialogFragment. build creates an empty Bundle, and fillBundle writes the base title,
 * message and cancelable flag before this class's own keys. setArguments then attaches the Bundle,
 * so the fragment can read it when it creates its dialog.
 */
package com.nortafen.compat.dialog.builder;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.compat.dialog.AlertDialogFragment;

public class AlertDialogBuilder extends OkDialogBuilder {
    private String positiveText;
    private String neutralText;
    private String negativeText;
    private int iconResId;
    private int viewId;
    private Bundle bundleExtra;

    /**
     * These keys must match AlertDialogFragment's constants character for character, or the values
     * written here are read back as defaults.
     */
    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT_KEY";
    private static final String NEUTRAL_EXTRA_KEY = "NEUTRAL_EXTRA_KEY";
    private static final String NEGATIVE_TEXT_KEY = "NEGATIVE_TEXT_KEY";
    private static final String VIEW_ID_KEY = "VIEW_ID_KEY";
    private static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    private static final String ICON_RES_ID_KEY = "ICON_RES_ID_KEY";

    @Override
    public DialogFragment build() {
        Bundle arguments = new Bundle();
        fillBundle(arguments);
        DialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(arguments);
        return dialog;
    }

    public AlertDialogBuilder setIconResId(int resId) {
        iconResId = resId;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    @Override
    protected void fillBundle(Bundle arguments) {
        // The base class writes the title, message and cancelable flag first, under the keys
        // TitledDialogFragment reads.
        super.fillBundle(arguments);
        arguments.putString(POSITIVE_TEXT_KEY, positiveText);
        arguments.putString(NEUTRAL_EXTRA_KEY, neutralText);
        arguments.putString(NEGATIVE_TEXT_KEY, negativeText);
        arguments.putInt(ICON_RES_ID_KEY, iconResId);
        arguments.putInt(VIEW_ID_KEY, viewId);
        arguments.putBundle(BUNDLE_EXTRA_KEY, bundleExtra);
    }
}
