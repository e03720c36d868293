/*
 * Callback that Broadcaster invokes once per dispatched event.
 */
package com.nortafen.support.util;

public interface Listener<T>{
    void onEvent(T t);
}
