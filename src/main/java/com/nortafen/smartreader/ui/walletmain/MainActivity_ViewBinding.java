package com.nortafen.smartreader.ui.walletmain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.remotelock.mobilekey.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Every id must exist in the inflated layout. brandName is read from resources, not from a view.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.progressBar = butterknife.a.b.a(source, R.id.progressBar, "field 'progressBar'");
    target.introView = butterknife.a.b.a(source, R.id.introView, "field 'introView'");
    target.checkEmailTextView = butterknife.a.b.a(source, R.id.checkEmailTextView, "field 'checkEmailTextView'",
        TextView.class);
    target.brandName = source.getContext().getResources().getString(R.string.brand_name);
  }
}
