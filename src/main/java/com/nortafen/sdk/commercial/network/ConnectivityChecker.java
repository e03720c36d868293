/*
 * Reports whether the device has an active network that is connected or still connecting, asking
 * the ConnectivityManager again on each call.
 */
package com.nortafen.sdk.commercial.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    private final Context context;

    ConnectivityChecker(Context context) {
        this.context = context;
    }

    boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network means false; a network that is still connecting already counts as
        // online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
