/*
 * Stores one lock's key statistics as immutable fields and returns them through the
 * KeyStatusRecord getters. The ten counts are primitive ints, so they are never null and hold
 * whatever number the caller passed; lastAccessed is the only field checked for null.
 */
package com.nortafen.sdk.residential.key.network;

/** Generated value of KeyStatusRecord. */
abstract class $AutoValue_KeyStatusRecord extends KeyStatusRecord {
    private final int activePermissions;
    private final int openPermissions;
    private final int disabledPermissions;
    private final int pendingPermissions;
    private final int revokedPermissions;
    private final int rejectedPermissions;
    /**
     * The key counts are independent values: nothing here derives remainingKeyCount or
     * availableKeyCount from maxKeyCount or totalKeyCount.
     */
    private final int totalKeyCount;
    private final int availableKeyCount;
    private final int maxKeyCount;
    private final int remainingKeyCount;
    private final String lastAccessed;
    private final String lastAccessedUser;

    /**
     * Copies the counts in as given, with no range or consistency check: a total of 3 with 5
     * available is stored as is, and negative values are kept too.
     */
    $AutoValue_KeyStatusRecord(int activePermissions, int openPermissions, int disabledPermissions, int pendingPermissions, int revokedPermissions, int rejectedPermissions, int totalKeyCount, int availableKeyCount, int maxKeyCount, int remainingKeyCount, String lastAccessed, String lastAccessedUser) {
        this.activePermissions = activePermissions;
        this.openPermissions = openPermissions;
        this.disabledPermissions = disabledPermissions;
        this.pendingPermissions = pendingPermissions;
        this.revokedPermissions = revokedPermissions;
        this.rejectedPermissions = rejectedPermissions;
        this.totalKeyCount = totalKeyCount;
        this.availableKeyCount = availableKeyCount;
        this.maxKeyCount = maxKeyCount;
        this.remainingKeyCount = remainingKeyCount;
        // lastAccessed is required. A null throws NullPointerException "Null lastAccessed" after
        // the counts are assigned, so no object is returned.
        if (lastAccessed == null) {
            throw new NullPointerException("Null lastAccessed");
        }
        this.lastAccessed = lastAccessed;
        // Stored without a check, so getLastAccessedUser may return null.
        this.lastAccessedUser = lastAccessedUser;
    }

    @Override
    public int getActivePermissions() {
        return activePermissions;
    }

    @Override
    public int getOpenPermissions() {
        return openPermissions;
    }

    @Override
    public int getDisabledPermissions() {
        return disabledPermissions;
    }

    @Override
    public int getPendingPermissions() {
        return pendingPermissions;
    }

    @Override
    public int getRevokedPermissions() {
        return revokedPermissions;
    }

    @Override
    public int getRejectedPermissions() {
        return rejectedPermissions;
    }

    @Override
    public int getTotalKeyCount() {
        return totalKeyCount;
    }

    @Override
    public int getAvailableKeyCount() {
        return availableKeyCount;
    }

    @Override
    public int getMaxKeyCount() {
        return maxKeyCount;
    }

    @Override
    public int getRemainingKeyCount() {
        return remainingKeyCount;
    }

    /**
     * Never null, since the constructor rejects a null lastAccessed.
     */
    @Override
    public String getLastAccessed() {
        return lastAccessed;
    }

    @Override
    public String getLastAccessedUser() {
        return lastAccessedUser;
    }
}
