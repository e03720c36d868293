package com.nortafen.compat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nortafen.sdk.resources.StringIds;

/**
 * The host context must implement Listener. OK and cancel report back through it, and the dialog
 * is not cancelable.
 */
public final class BluetoothWarningDialog extends android.support.v4.app.f {
  /**
   * One key is used both for the creation Bundle and for the saved state.
   */
  private static final String FINISH_ON_DISMISS_KEY = "com.nortafen.presentation.FINISH_ON_DISMISS_KEY";

  private boolean finishOnDismiss;

  private Listener listener;

  public BluetoothWarningDialog() {
    finishOnDismiss = false;
  }

  /**
   * finishOnDismiss goes into the Bundle handed to g. c reads it back through m() when there is no
   * saved state.
   */
  public static BluetoothWarningDialog newInstance(boolean finishOnDismiss) {
    Bundle args = new Bundle();
    args.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
    BluetoothWarningDialog dialog = new BluetoothWarningDialog();
    dialog.g(args);
    return dialog;
  }

  @Override
  public void a(Context context) {
    super.a(context);
    try {
      // A host that doesn't implement Listener fails here with a message naming it, not later on a
      // click.
      this.listener = (Listener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
              + " must implement BluetoothWarningDialogListener");
    }
  }

  @Override
  public Dialog c(Bundle savedInstanceState) {
    // Saved state wins over the creation Bundle, so the value written in e survives re-creation. A
    // missing key defaults to false.
    Bundle args = savedInstanceState != null ? savedInstanceState : m();
    finishOnDismiss = args.getBoolean(FINISH_ON_DISMISS_KEY, false);

    android.support.v4.app.g activity = r();
    // The description is a format string that takes the app name as its only argument.
    String message = String.format(a(StringIds.bluetooth_warning_dialog_description),
        a(StringIds.app_name));
    return new android.support.v7.app.b.a_2(activity)
        .a(StringIds.bluetooth_warning_dialog_title)
        .b(message)
        .a(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.onConfirm(BluetoothWarningDialog.this);
          }
        })
        .b(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.onCancel(BluetoothWarningDialog.this);
          }
        })
        .a(false)
        .b();
  }

  @Override
  public void e(Bundle outState) {
    super.e(outState);
    // Written under the same key that c reads on re-creation.
    outState.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
  }

  public interface Listener {
    void onConfirm(android.support.v4.app.f dialog);

    void onCancel(android.support.v4.app.f dialog);
  }
}
