/*
 * Binds the enroll activity's view pager from the given root view, after the superclass
 * constructor has bound the inherited views.
 */
package com.nortafen.smartreader.ui.enroll;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.readeroperation.ReaderOperationActivity_ViewBinding;

public class BleEnrollReaderActivity_ViewBinding extends ReaderOperationActivity_ViewBinding {
  private BleEnrollReaderActivity activity2;

  public BleEnrollReaderActivity_ViewBinding(BleEnrollReaderActivity activity2, View rawView) {
    super(activity2, rawView);
    this.activity2 = activity2;

    // Throws if the view has no R.id.pager child.
    activity2.viewPager = butterknife.internal.Utils.findRequiredViewAsType(rawView, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

}
