package com.nortafen.sdk.support.protocol.callbacks;

import android.os.Handler;
import android.os.SystemClock;

import com.nortafen.sdk.support.logging.Unilog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Delivers results on the Handler's thread to every listener registered under the dispatched
 * interface name, at most once per 500 ms per class.
 */
public class CallbackDispatcher {

    protected final Handler handler;
    // callbacks grouped by the name of the callback interface they implement
    private HashMap<String, Set<BaseCallback>> callbacksByType;
    private HashMap<Class, Long> lastDispatchTimes = new HashMap<>();

    public CallbackDispatcher(Handler handler) {
        this.handler = handler;
        callbacksByType = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static void invoke(BaseCallback callback, Object result) {
        callback.onResult(result);
    }

    /**
     * A class never dispatched counts from time 0, so it is not throttled. Example: last dispatch
     * at 1000 ms and now 1300 ms gives 300 elapsed, which is throttled.
     */
    private boolean isThrottled(Class clazz) {
        Long lastDispatchValue = lastDispatchTimes.get(clazz);
        long lastDispatchTime = lastDispatchValue == null ? 0L : lastDispatchValue.longValue();
        long elapsedTime = System.currentTimeMillis() - lastDispatchTime;

        Unilog.debug("Time: " + elapsedTime);

        return elapsedTime < 500L;
    }

    private Set<BaseCallback> findCallbacks(BaseCallback t) {
        String key = keyOf(t);
        return callbacksByType.get(key);
    }

    private String keyOf(BaseCallback t) {
        // Keys on the first callback interface declared by the listener's class or a superclass;
        // otherwise on the first interface its own class declares, and a class declaring none
        // throws ArrayIndexOutOfBoundsException.
        for (Class c = t.getClass(); c != null; c = c.getSuperclass()) {
            for (Class i : c.getInterfaces()) {
                if (BaseCallback.class.isAssignableFrom(i)) {
                    return i.getName();
                }
            }
        }
        return t.getClass().getInterfaces()[0].getName();
    }

    @SuppressWarnings("unchecked")
    public synchronized void dispatch(Class clazz, Object result) {
        final Set<BaseCallback> matches = callbacksByType.get(clazz.getName());
        if (matches == null) {
            return;
        }

        boolean isThrottled = isThrottled(clazz);
        // A throttled result is dropped, and any runnables posted for this class that are still
        // queued are removed.
        if (isThrottled) {
            handler.removeCallbacksAndMessages(clazz);
            return;
        }

        // The time is recorded before posting, so the 500 ms window starts at dispatch rather than
        // at delivery.
        lastDispatchTimes.put(clazz, System.currentTimeMillis());

        for (final BaseCallback callback : matches) {
            Runnable pendingDispatch = () -> invoke(callback, result);

            handler.postAtTime(pendingDispatch, clazz, SystemClock.uptimeMillis());
        }
    }

    public synchronized boolean register(BaseCallback t) {
        Set<BaseCallback> list = findCallbacks(t);

        if (list == null) {
            String key = keyOf(t);
            list = new HashSet<>();
            callbacksByType.put(key, list);
        }

        // Returns false when this listener is already present under its key.
        return list.add(t);
    }

    public synchronized boolean unregister(BaseCallback t) {
        Set<BaseCallback> list = findCallbacks(t);
        if (list == null) {
            return false;
        }

        // Returns false if the listener was absent; emptied sets stay in the map.
        return list.remove(t);
    }
}
