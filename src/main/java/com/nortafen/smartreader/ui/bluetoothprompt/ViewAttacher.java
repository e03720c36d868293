package com.nortafen.smartreader.ui.bluetoothprompt;

/**
 * Gives the handler the view it should act on from now on.
 */
public interface ViewAttacher<V> {
    /**
     * Attaches to the given view.
     *
     * @param view the view being attached
     */
    void attach(V view);
}
