/*
 * Binds the activity's recyclerView field once the superclass binding has run;
 * findRequiredViewAsType fails if no view with that id exists or if it has another type.
 */
package com.nortafen.smartreader.ui.cardlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.list.SwipeRefreshListActivity_ViewBinding;

public class CardListActivity_ViewBinding extends SwipeRefreshListActivity_ViewBinding {
  private CardListActivity target;

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
