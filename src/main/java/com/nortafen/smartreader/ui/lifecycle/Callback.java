package com.nortafen.smartreader.ui.lifecycle;

/**
 * An interface for a callback function with no params.
 */

public interface Callback {

    /**
     * Invoked with no arguments. Any result has to be kept by the implementer.
     */
    void execute();
}
