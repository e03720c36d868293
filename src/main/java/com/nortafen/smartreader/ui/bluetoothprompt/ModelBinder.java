package com.nortafen.smartreader.ui.bluetoothprompt;

/**
 * Fills one item view from one model, called once per item.
 */
public interface ModelBinder<M, I> {
    /**
     * Binds a single list item to the view.
     *
     * @param model     the model which will populate the view
     * @param view      the view
     */
    void bind(M model, I view);
}
