package com.nortafen.smartreader.ui;

import android.support.v7.app.AppCompatActivity;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.lifecycle.Callback;
import com.nortafen.smartreader.ui.walletmain.MainActivity;

/**
 * A Presenter object for a view which displays information about expired credentials
 */
public class ExpiredAuthPresenter implements Callback {

  private final AppCompatActivity activity;
  private final MessageDisplayer toaster;

  /**
   * Constructor which holds a reference to an activity
   * @param activity Activity for reference when displaying messages
   */
  public ExpiredAuthPresenter(AppCompatActivity activity) {
    this.activity = activity;
    // The displayer is bound to this activity and lives as long as this presenter.
    toaster = new MessageDisplayer(activity);
  }

  /**
   * The expired-credential message is shown first, then MainActivity is started from the same held
   * activity.
   */
  @Override public void execute() {
    toaster.showMessage(R.string.expired_auth_error_toast);
    MainActivity.start(activity);
  }

}
