package com.nortafen.sdk.support.statemachine;

/**
 * The settings channel: sent() once a sync or request is out; after a sync response next() while
 * the app still edits, retry() once it is done.
 */
public interface ChannelContext {
    void sent();

    void finish();

    void next();

    void retry();
}
