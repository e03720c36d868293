/*
 * Listener that receives an Android Bundle result through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import android.os.Bundle;

public interface BundleCallback extends BaseCallback<Bundle> {
}
