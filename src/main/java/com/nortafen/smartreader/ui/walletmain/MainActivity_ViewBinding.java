/*
 * Binds MainActivity's three views and its brand name string from a root view. unbind clears the
 * view fields so the activity drops its view references.
 */
package com.nortafen.smartreader.ui.walletmain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.remotelock.mobilekey.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, so such a layout fails at bind
    // time.
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.introView = butterknife.internal.Utils.findRequiredView(source, R.id.introView, "field 'introView'");
    target.checkEmailTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkEmailTextView, "field 'checkEmailTextView'",
        TextView.class);
    target.brandName = source.getContext().getResources().getString(R.string.brand_name);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.introView = null;
    target.checkEmailTextView = null;
  }
}
