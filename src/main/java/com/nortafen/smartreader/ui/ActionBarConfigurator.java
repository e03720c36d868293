package com.nortafen.smartreader.ui;

import android.support.v7.app.ActionBar;

import com.remotelock.mobilekey.R;
import com.nortafen.sdk.support.util.Checks;

/**
 * Helper for configuring an activities ActionBar
 */
public class ActionBarConfigurator {

  /**
   * Constructor hidden
   */
  ActionBarConfigurator() {
    // no op
  }

  /**
   * Configures an activitys actionBar
   * @param actionBar ActionBar to configure
   */
  public void configureActionBar(ActionBar actionBar) {
    // Checks.check flags a null bar, and the if below still keeps the calls from running on null.
    Checks.check(actionBar != null);

    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayUseLogoEnabled(true);
      actionBar.setLogo(R.drawable.action_bar_logo);
      // The cast selects the CharSequence overload for the null argument.
      actionBar.setTitle((CharSequence) null);
    }
  }

}
