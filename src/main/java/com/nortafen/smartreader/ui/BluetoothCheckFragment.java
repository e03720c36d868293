/*
 * Fragment that acts as the view for BluetoothPromptPresenter. On attach it has the application
 * inject it and then attaches itself to the presenter, which may call back into
 * promptEnableBluetooth or getHostActivity. The prompt is a dialog whose OK button launches the
 * system request to turn Bluetooth on.
 */
package com.nortafen.smartreader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.SmartReaderApplication;
import com.nortafen.smartreader.ui.bluetoothprompt.BluetoothPromptPresenter;

/**
 * A headless fragment that prompts the user to enable Bluetooth
 */
public class BluetoothCheckFragment extends Fragment implements BluetoothPromptPresenter.BluetoothPromptView {

  /**
   * BluetoothCheckLifecycle looks the fragment up by this tag so it does not add it twice to one
   * fragment manager.
   */
  public static final String BLUETOOTH_CHECK_FRAGMENT_TAG = "checkbluetooth";

  /**
   * Written by BluetoothCheckFragmentInjector.setPresenter; it must be non-null when onAttach
   * calls attach.
   */
  BluetoothPromptPresenter presenter;

  // LIFECYCLE

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((SmartReaderApplication) getActivity().getApplication()).injectActivity(this);
    // presenter.attach runs after injection, so it sees the presenter the application supplies.
    presenter.attach(this);
  }

  @Override public void promptEnableBluetooth() {
    EnableBluetoothDialog bluetoothDialog = new EnableBluetoothDialog();
    // The dialog goes on the host activity's fragment manager rather than this fragment's child
    // manager, so removing this fragment does not remove the dialog.
    bluetoothDialog.show(getActivity().getSupportFragmentManager(), "warnbluetooth");
  }

  @Override public Activity getHostActivity() {
    return getActivity();
  }

  public static class EnableBluetoothDialog extends DialogFragment {

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      super.onCreateDialog(savedInstanceState);
      return new AlertDialog.Builder(getContext())
          .setTitle(R.string.ble_notification_title)
          .setMessage(R.string.ble_notification_content)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
              // Calling startActivityForResult on the dialog fragment routes the outcome back to
              // that dialog fragment with request code 0; there is no negative button, so backing
              // out leaves Bluetooth as it was.
              startActivityForResult(intent, 0);
            }
          })
          .create();
    }
  }

}
