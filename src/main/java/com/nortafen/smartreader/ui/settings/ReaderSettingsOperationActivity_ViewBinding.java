/*
 * Binds the settings activity's pager: the parent binding fills the base class field, then this
 * one fills the subclass's own viewPager from the same id.
 */
package com.nortafen.smartreader.ui.settings;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity_ViewBinding;

public class ReaderSettingsOperationActivity_ViewBinding extends ReaderOperationActivity_ViewBinding {
  private ReaderSettingsOperationActivity activity;

  public ReaderSettingsOperationActivity_ViewBinding(ReaderSettingsOperationActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }
}
