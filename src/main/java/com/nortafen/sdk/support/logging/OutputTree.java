package com.nortafen.sdk.support.logging;

import android.util.Log;

/**
 * Writes every message to logcat under its tag.
 */
class OutputTree extends Unilog.Tree {
    @Override
    protected void write(int priority, String tag, String message, Throwable throwable) {
        Log.println(priority, tag == null ? "Unikey" : tag, message);
    }
}
