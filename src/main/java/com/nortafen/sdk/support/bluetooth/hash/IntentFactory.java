/*
 * Builds an explicit Intent from a context and a target class, returning a new Intent on each
 * call.
 */
package com.nortafen.sdk.support.bluetooth.hash;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    public Intent create(Context context, Class<?> target) {
        return new Intent(context, target);
    }
}
