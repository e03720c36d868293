/*
 * Writes a Loggable's text through Unilog, setting the UniKey tag before each message; logError
 * writes at info level and logDebug at verbose.
 */
package com.nortafen.sdk.support.util;

import com.nortafen.sdk.support.logging.Unilog;

public class Log2 {

    public interface Loggable {
        String getLogText();
    }

    public static void logError(Loggable message) {
        Unilog.tag("UniKey");

        Unilog.info(message.getLogText());
    }

    public static void logDebug(Loggable message) {
        Unilog.tag("UniKey");

        Unilog.verbose(message.getLogText());
    }
}
