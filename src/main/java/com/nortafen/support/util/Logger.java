/*
 * Writes error, failure and verbose messages to the Android log under a fixed tag. Each message is
 * prefixed with the class name at index 3 of the current thread's stack trace.
 */
package com.nortafen.support.util;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    public static void logError(String message){
        if(isEnabled()){
            Log.e("KEVO", Thread.currentThread().getStackTrace()[3].getClassName() +": "+message);
        }
    }

    public static void logFailure(String message, Throwable t){
        if(isEnabled()){
            Log.wtf("KEVO", Thread.currentThread().getStackTrace()[3].getClassName() +": "+message, t);
        }
    }

    private static boolean isEnabled() {
        // All three logging methods check this; while it returns false, none of them writes
        // anything.
        return false;
    }

    public static void logVerbose(String message){
        if(isEnabled()){
            Log.v("KEVO", Thread.currentThread().getStackTrace()[3].getClassName() +": "+message);
        }
    }
}
