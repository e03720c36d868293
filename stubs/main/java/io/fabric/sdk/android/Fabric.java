// Stand-in for Fabric (not served): with() takes the kits and starts nothing that reports.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
