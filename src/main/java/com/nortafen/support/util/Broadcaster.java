/*
 * Calls onEvent with the same event on each listener in the set, in the set's unspecified
 * iteration order.
 */
package com.nortafen.support.util;

import java.util.HashSet;

public class Broadcaster<T>{

    private HashSet<Listener<T>> listeners = new HashSet<Listener<T>>();

    public void dispatch(T event){
        for(Listener<T> l: listeners){
            l.onEvent(event);
        }
    }
}
