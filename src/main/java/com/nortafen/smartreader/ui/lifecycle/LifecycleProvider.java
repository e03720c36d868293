package com.nortafen.smartreader.ui.lifecycle;

import io.reactivex.Observable;

/**
 * Basic interface for providing access to a stream of lifecycle events.
 */

public interface LifecycleProvider {
    /**
     * Constants run from CREATE to DESTROY. Reordering them changes their ordinal values.
     */
    enum LifecycleEvent {
        CREATE,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY
    }

    Observable<LifecycleEvent> lifecycle();
}
