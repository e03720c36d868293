package com.nortafen.smartreader.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows short messages from string resources as toasts. The activity is only read when a message
 * is shown, so it may be built before the activity is created and used after it finished.
 */
public class MessageDisplayer {

  private final Activity activity;

  public MessageDisplayer(Activity activity) {
    this.activity = activity;
  }

  public void showMessage(int messageResId) {
    Toast.makeText(activity.getApplicationContext(), messageResId, Toast.LENGTH_LONG).show();
  }
}
