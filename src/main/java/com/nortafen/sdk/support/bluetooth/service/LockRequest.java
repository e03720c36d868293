/*
 * Parses optional lock parameters from a Bundle through fromBundle, the only way to create an
 * instance. A null bundle or a missing lock UUID string yields a request with a null UUID and
 * waitForNewData set to false.
 */
package com.nortafen.sdk.support.bluetooth.service;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

import java.util.UUID;

/**
 * Lock parameters read from a {@link Bundle}.
 */
class LockRequest {
    private boolean waitForNewData;
    private UUID lockUuid;
    private boolean hasLock = false;

    private LockRequest() {

    }

    public static LockRequest fromBundle(@Nullable Bundle arguments) {
        LockRequest request = new LockRequest();
        if (arguments != null) {
            String lockUuid = arguments.getString("com.nortafen.support.bluetooth.service.key.LOCK_UUID", null);
            if (lockUuid != null) {
                // UUID.fromString throws IllegalArgumentException on a malformed string, and
                // fromBundle lets it propagate.
                request.lockUuid = UUID.fromString(lockUuid);
                // This flag is read only when a lock UUID is present and otherwise stays false.
                request.waitForNewData = arguments.getBoolean("com.nortafen.support.bluetooth.service.key.WAIT_FOR_NEW_DATA", false);
                request.hasLock = true;
            }
        }
        return request;
    }

    UUID getLockUuid() {
        return lockUuid;
    }

    boolean isWaitingForNewData() {
        return waitForNewData;
    }
}
