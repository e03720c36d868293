package com.nortafen.smartreader.ui.bluetoothprompt;

/**
 * Lets handlers be chained: false passes the error to the next handler.
 */
public interface ViewErrorHandler<V> extends ViewAttacher<V> {
    /**
     * Handle the error.  Returns true if the error was handled.
     */
    boolean onError(V view, Throwable error);
}
