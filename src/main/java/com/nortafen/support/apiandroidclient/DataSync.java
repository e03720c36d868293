package com.nortafen.support.apiandroidclient;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Asks the app, by local broadcast, to fetch its data from the server again.
 */
public final class DataSync {
    public static final String ACTION_SYNC = "com.nortafen.kevo.request.DataSync.SYNC";

    private DataSync() {
    }

    public static void requestSync(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SYNC));
    }
}
