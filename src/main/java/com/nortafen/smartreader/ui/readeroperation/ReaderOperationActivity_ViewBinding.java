package com.nortafen.smartreader.ui.readeroperation;

import android.support.v4.g.v;
import android.view.View;

import butterknife.Unbinder;

import com.remotelock.mobilekey.R;

public class ReaderOperationActivity_ViewBinding implements Unbinder {
  private ReaderOperationActivity activity;

  public ReaderOperationActivity_ViewBinding(ReaderOperationActivity activity, View source) {
    this.activity = activity;

    // The layout set by initView must contain a view with id pager, since viewPager is assigned
    // from it.
    activity.viewPager = butterknife.a.b.a(source, R.id.pager, "field 'viewPager'", v.class);
  }
}
