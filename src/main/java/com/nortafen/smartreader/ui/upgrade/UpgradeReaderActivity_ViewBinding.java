/*
 * Fills the activity's pager field after the parent binding runs, by looking up R.id.pager in
 * source as a ViewPager; Butter Knife fails naming the field if the view is absent.
 */
package com.nortafen.smartreader.ui.upgrade;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity_ViewBinding;

public class UpgradeReaderActivity_ViewBinding extends ReaderOperationActivity_ViewBinding {
  private UpgradeReaderActivity target;

  public UpgradeReaderActivity_ViewBinding(UpgradeReaderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }
}
