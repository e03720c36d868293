/*
 * Listener for Bundle results, kept apart from BundleCallback by its own interface name.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import android.os.Bundle;

public interface ExtrasCallback extends BaseCallback<Bundle> {
}
