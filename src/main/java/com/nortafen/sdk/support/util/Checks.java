/*
 * Boolean guard helpers: each check returns whether its condition holds. On failure it passes the
 * given Throwable, or null, to logError before returning false.
 */
package com.nortafen.sdk.support.util;

public class Checks {
    public static boolean enabled = false;

    public static void reportError() {
        logError(null);
    }

    public static void logError(Throwable throwable) {
    }

    public static boolean checkNotNull(Object object) {
        return check (null != object);
    }

    public static boolean check(boolean valid) {
        return checkOrLog(valid, null);
    }

    public static boolean checkOrLog(boolean valid, Throwable err) {
        if (!valid) {
            logError(err);
            return false;
        }
        return true;
    }

}
