/*
 * Builds an AlertDialog from the titled base's content plus a single OK button. onCreateDialog
 * loads state from saved instance state or arguments and then calls buildDialog, which subclasses
 * extend.
 */
package com.nortafen.compat.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class OkDialogFragment extends TitledDialogFragment {

    @Override
    protected void buildDialog(AlertDialog.Builder builder){
        super.buildDialog(builder);
        // With a null listener the OK button only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initFromArguments(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        buildDialog(builder);
        return builder.create();
    }
}
