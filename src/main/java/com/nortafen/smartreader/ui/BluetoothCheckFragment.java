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
   * BluetoothCheckLifecycle looks this tag up before adding the fragment. Renaming it here changes
   * that check too.
   */
  public static final String BLUETOOTH_CHECK_FRAGMENT_TAG = "checkbluetooth";

  BluetoothPromptPresenter presenter;

  // LIFECYCLE

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    ((SmartReaderApplication) r().getApplication()).injectActivity(this);
    // presenter.onAttach runs after injection, so it sees the presenter the application supplies.
    presenter.onAttach(this);
  }

  @Override public void promptEnableBluetooth() {
    EnableBluetoothDialog bluetoothDialog = new EnableBluetoothDialog();
    // The dialog is shown under its own tag, separate from this fragment's tag.
    bluetoothDialog.a(r().f(), "warnbluetooth");
  }

  @Override public Activity getHostActivity() {
    return r();
  }

  /**
   * Static nested so the framework can recreate the dialog without holding an outer fragment.
   */
  public static class EnableBluetoothDialog extends DialogFragment {

    @Override public Dialog c(Bundle savedInstanceState) {
      super.c(savedInstanceState);
      return new AlertDialog.Builder(p())
          .a(R.string.ble_notification_title)
          .b(R.string.ble_notification_content)
          .a(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
              // Starts the system enable-Bluetooth request from the dialog fragment, with request
              // code 0.
              startActivityForResult(intent, 0);
            }
          })
          .b();
    }
  }

}
