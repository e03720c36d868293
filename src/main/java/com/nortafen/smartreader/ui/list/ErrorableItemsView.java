/*
 * List display contract that can also report a failed load.
 */
package com.nortafen.smartreader.ui.list;

interface ErrorableItemsView<M> extends ItemsSink<M> {

    void showLoadError();
}
