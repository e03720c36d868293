/*
 * Binding for the list activity. The constructor finds the swipe layout and recycler view in the
 * source view and assigns them to the target's fields, failing if either is missing or of another
 * type. unbind clears both fields.
 */
package com.nortafen.smartreader.ui.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.remotelock.mobilekey.R;

public class SwipeRefreshListActivity_ViewBinding implements Unbinder {
    private SwipeRefreshListActivity target;

    public SwipeRefreshListActivity_ViewBinding(SwipeRefreshListActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwipeRefreshListActivity target = this.target;
        // A second unbind throws because the first clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
