package com.nortafen.sdk.support.statemachine;

/**
 * The raw frame protocol as its callbacks steer it.
 */
public interface UpgradeMachine extends DeviceStateController {
    void useStoredSecret();

    void requestSecret();

    /** Runs the operation of the mode. */
    void proceed();

    void disconnect();

    void acknowledged();

    void notAcknowledged();

    void upgradeDeclined();

    void upgradeApproved(long time);

    void transferFinished(long time);

    void commandSent(long time);

    void upgradeStarted(long time);
}
