/*
 * Shows an alert about Bluetooth with the app name formatted into its message, and forwards the OK
 * and Cancel presses to the hosting activity, which must implement Listener. Callers build it
 * through newInstance, which stores a finish-on-dismiss flag in the arguments. onCreateDialog
 * reads that flag back, and onSaveInstanceState writes it out so it is restored after the fragment
 * is re-created.
 */
package com.nortafen.compat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nortafen.sdk.R;

public final class BluetoothWarningDialog extends android.support.v4.app.DialogFragment {
  /**
   * One key used both in the creation arguments and in the saved state, so either source can be
   * read the same way.
   */
  private static final String FINISH_ON_DISMISS_KEY = "com.nortafen.presentation.FINISH_ON_DISMISS_KEY";

  /**
   * Set from the arguments or saved state in onCreateDialog and persisted in onSaveInstanceState;
   * it stays false until onCreateDialog runs.
   */
  private boolean finishOnDismiss;

  private Listener listener;

  public BluetoothWarningDialog() {
    finishOnDismiss = false;
  }

  /**
   * finishOnDismiss goes into the Bundle handed to setArguments. onCreateDialog reads it back through
   * getArguments() when there is no saved state.
   */
  public static BluetoothWarningDialog newInstance(boolean finishOnDismiss) {
    Bundle args = new Bundle();
    args.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
    BluetoothWarningDialog dialog = new BluetoothWarningDialog();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host activity is the only source of the listener, so both button callbacks depend on
      // this cast succeeding before the dialog is shown. A failed cast is rethrown with a message
      // that names the required interface.
      this.listener = (Listener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
              + " must implement BluetoothWarningDialogListener");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Saved state wins over the creation Bundle, so the value written in onSaveInstanceState survives re-creation. A
    // missing key defaults to false.
    Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
    finishOnDismiss = args.getBoolean(FINISH_ON_DISMISS_KEY, false);

    android.support.v4.app.FragmentActivity activity = getActivity();
    String message = String.format(getString(R.string.bluetooth_warning_dialog_description),
        getString(R.string.app_name));
    // Each button hands this fragment, not the DialogInterface, to the listener taken from the
    // activity in onAttach.
    return new android.support.v7.app.AlertDialog.Builder(activity)
        .setTitle(R.string.bluetooth_warning_dialog_title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.onConfirm(BluetoothWarningDialog.this);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.onCancel(BluetoothWarningDialog.this);
          }
        })
        .setCancelable(false)
        .create();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written under the same key that onCreateDialog reads on re-creation.
    outState.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
  }

  public interface Listener {
    void onConfirm(android.support.v4.app.DialogFragment dialog);

    void onCancel(android.support.v4.app.DialogFragment dialog);
  }
}
