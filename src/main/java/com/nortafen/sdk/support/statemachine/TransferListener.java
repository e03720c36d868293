package com.nortafen.sdk.support.statemachine;

/**
 * Sends a firmware image: the session key, then per chunk a header and the chunk.
 */
public interface TransferListener {
    void sendKey(TransferContext context);

    void handleResult(TransferContext context, int size);

    void sendChunk(TransferContext context);

    void sendPackedChunk(TransferContext context);
}
