/*
 * Groups item binding and view attaching for presenters of a FullListView.
 */
package com.nortafen.smartreader.ui.bluetoothprompt;

import com.nortafen.smartreader.ui.list.FullListView;

public interface PresenterView<V extends FullListView<M>, M, I> extends ModelBinder<M, I>,
        ViewAttacher<V> {
}
