/*
 * Fills and clears the ViewPager field of a ReaderOperationActivity, looking it up by id in a
 * given root view.
 */
package com.nortafen.smartreader.ui.readeroperation;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.remotelock.mobilekey.R;

public class ReaderOperationActivity_ViewBinding implements Unbinder {
  private ReaderOperationActivity activity;

  public ReaderOperationActivity_ViewBinding(ReaderOperationActivity activity, View source) {
    this.activity = activity;

    activity.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReaderOperationActivity activity = this.activity;
    // A second unbind throws IllegalStateException, because the first one sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewPager = null;
  }
}
