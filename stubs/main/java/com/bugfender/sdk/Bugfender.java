// Stand-in for the Bugfender remote log service (not served): it keeps the device values it is given and sends nothing.
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Bugfender {
    private static final Map<String, Object> deviceValues = new HashMap<>();

    private Bugfender() {
    }

    public static void init(Context context, String appKey, boolean debug) {
    }

    public static void enableUIEventLogging(Application application) {
    }

    public static synchronized void setDeviceInteger(String key, Integer value) {
        deviceValues.put(key, value);
    }

    public static synchronized void setDeviceString(String key, String value) {
        deviceValues.put(key, value);
    }
}
