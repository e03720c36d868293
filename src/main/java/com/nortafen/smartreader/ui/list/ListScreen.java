/*
 * Joins the callback contract and the full list view into one screen type.
 */
package com.nortafen.smartreader.ui.list;

import com.nortafen.smartreader.ui.lifecycle.Callback;

public interface ListScreen<M> extends Callback, FullListView<M> {
}
