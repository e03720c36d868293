/*
 * Wires the views and click handlers of ReaderDetailActivity to its layout. The constructor looks
 * up each required view by id, stores it in the activity's fields, and routes the two buttons'
 * clicks to the activity's handlers. It also keeps its own references to the two buttons so that
 * unbind can detach their listeners later.
 */
package com.nortafen.smartreader.ui.readerdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.remotelock.mobilekey.R;

public class ReaderDetailActivity_ViewBinding implements Unbinder {
  private ReaderDetailActivity target;

  private View configureReaderButtonView;

  private View upgradeButtonView;

  /**
   * findRequiredView fails with the given description if an id is absent from source, so a layout
   * without one of these four views fails here rather than later.
   */
  public ReaderDetailActivity_ViewBinding(final ReaderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.organizationTextView = Utils.findRequiredViewAsType(source, R.id.organizationTextView, "field 'organizationTextView'", TextView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.configureReaderButton, "field 'configureReaderButton' and method 'onConfigureReaderButton'");
    target.configureReaderButton = view;
    configureReaderButtonView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfigureReaderButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeButton, "field 'upgradeButton' and method 'onUpgradeButton'");
    target.upgradeButton = view;
    upgradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpgradeButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReaderDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationTextView = null;
    target.versionTextView = null;
    target.configureReaderButton = null;
    target.upgradeButton = null;

    // The listeners are removed so that the button views no longer hold callbacks into the
    // activity once it is unbound.
    configureReaderButtonView.setOnClickListener(null);
    configureReaderButtonView = null;
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
  }
}
