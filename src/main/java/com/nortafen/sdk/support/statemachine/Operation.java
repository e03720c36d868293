package com.nortafen.sdk.support.statemachine;

/**
 * One step of the raw frame protocol, bound to its machine while it runs.
 */
public interface Operation {
    void bind(UpgradeMachine machine);

    void begin();

    void onFrame(int size);
}
