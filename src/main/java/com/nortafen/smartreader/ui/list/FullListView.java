/*
 * Screen contract that joins the retry, lifecycle, event and item-display interfaces and adds
 * empty-list and network-error states.
 */
package com.nortafen.smartreader.ui.list;

import com.nortafen.smartreader.ui.lifecycle.EventSource;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider;
import com.nortafen.smartreader.ui.lifecycle.RetryTransformer;

public interface FullListView<M> extends RetryTransformer, LifecycleProvider,
        EventSource, ErrorableItemsView<M> {

    void showEmpty();

    void showNetworkError();
}
