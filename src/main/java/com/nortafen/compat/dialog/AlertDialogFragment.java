/*
 * Extends the OK dialog with configurable positive, neutral and optional negative buttons, an
 * optional icon and layout, and an extra Bundle handed back on each click. Its state comes from
 * fragment arguments written by AlertDialogBuilder, or from the saved-state Bundle after
 * recreation. onCreateDialog loads that state before buildDialog uses it. Clicks go to an
 * AlertDialogListener found in onAttach, which is either the parent fragment or the host.
 * onDestroyView drops that listener, so later clicks call nothing.
 */
package com.nortafen.compat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class AlertDialogFragment extends OkDialogFragment {
    public interface AlertDialogListener {
        void onButtonClicked(int which, String tag, Bundle bundleExtra);
    }

    protected String positiveText;
    private String neutralText;
    protected String negativeText;
    protected int iconResId;
    protected int viewId;
    protected Bundle bundleExtra;

    /**
     * Set in onAttach and cleared in onDestroyView, so the click handlers check it for null.
     */
    AlertDialogListener listener;

    /**
     * These key strings must stay identical to those in AlertDialogBuilder, which writes the
     * arguments this fragment reads.
     */
    private static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT_KEY";
    private static final String NEUTRAL_EXTRA_KEY = "NEUTRAL_EXTRA_KEY";
    private static final String NEGATIVE_TEXT_KEY = "NEGATIVE_TEXT_KEY";
    private static final String VIEW_ID_KEY = "VIEW_ID_KEY";
    private static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    private static final String ICON_RES_ID_KEY = "ICON_RES_ID_KEY";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested dialog reports to its parent fragment, and a top-level one reports to the host
        // context.
        Fragment parentFragment = getParentFragment();
        try {
            listener = parentFragment != null ?
                    (AlertDialogListener) parentFragment : (AlertDialogListener) context;
        } catch (ClassCastException e) {
            // The cast failure is rethrown naming the class that lacks the interface, so a host
            // that does not implement it fails at attach time.
            throw new ClassCastException((parentFragment == null ? context.toString() :
                    parentFragment.getClass().getSimpleName()) + " must implement AlertDialogListener");
        }
    }

    @Override
    protected void buildDialog(AlertDialog.Builder builder) {
        // The superclass sets the title, message, cancelability and a plain OK button, and the
        // positive button set next replaces that OK button.
        super.buildDialog(builder);

        // Listener receives 1 for positive, 0 for neutral and -1 for negative
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClicked(1, getTag(), bundleExtra);
                }
            }
        });
        builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onButtonClicked(0, getTag(), bundleExtra);
                }
            }
        });
        // Null or empty negative text leaves the dialog without a negative button.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onButtonClicked(-1, getTag(), bundleExtra);
                    }
                }
            });
        }

        // -1 is the absent value readState uses when the key is missing.
        if(iconResId != -1)
            builder.setIcon(iconResId);
        if(viewId != -1)
            builder.setView(viewId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // State must be loaded first, because buildDialog reads these fields.
        initFromArguments(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        buildDialog(builder);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These are the same keys readState reads, so a recreated dialog restores through
        // initFromArguments, which prefers the saved Bundle over the arguments.
        outState.putString(POSITIVE_TEXT_KEY, positiveText);
        outState.putString(NEUTRAL_EXTRA_KEY, neutralText);
        outState.putString(NEGATIVE_TEXT_KEY, negativeText);
        outState.putInt(ICON_RES_ID_KEY, iconResId);
        outState.putInt(VIEW_ID_KEY, viewId);
        outState.putBundle(BUNDLE_EXTRA_KEY, bundleExtra);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clicks that arrive after the view is gone find no listener and call nothing.
        listener = null;
    }

    @Override
    protected void readState(@NonNull Bundle args) {
        super.readState(args);

        // A missing or null positive text falls back to the platform OK label.
        positiveText = args.getString(POSITIVE_TEXT_KEY, getString(android.R.string.ok));
        neutralText = args.getString(NEUTRAL_EXTRA_KEY);
        negativeText = args.getString(NEGATIVE_TEXT_KEY);
        iconResId = args.getInt(ICON_RES_ID_KEY,-1);
        viewId = args.getInt(VIEW_ID_KEY,-1);
        bundleExtra = args.getBundle(BUNDLE_EXTRA_KEY);
    }
}
