/*
 * Listener that receives a LabelHolder result through the inherited onResult method.
 */
package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.model.LabelHolder;

public interface AccessCallback extends BaseCallback<LabelHolder> {
}
