/*
 * Parses a second-precision date-time string without a zone, read as UTC, into a Date.
 */
package com.nortafen.support.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateParser {

    public static Date parseDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Malformed or null input throws inside parse and lands in the catch, which logs the
            // input and returns null.
            return sdf.parse(dateString);
        } catch (Exception e) {
            Logger.logError("Unable to create date from string: " +dateString);

            return null;
        }
    }

}
