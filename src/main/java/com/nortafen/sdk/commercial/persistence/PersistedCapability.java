/*
 * Immutable capability value used by the capability row mapper. Type and status are required,
 * while the device credential reference may be null. Equality and hashing cover all three fields.
 */
package com.nortafen.sdk.commercial.persistence;

import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityStatus;
import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityType;

final class PersistedCapability extends CapabilityBase {
    PersistedCapability(String deviceCredential, CapabilityType type, CapabilityStatus status) {
        // deviceCredential is assigned without a check, so null is allowed here, unlike type and
        // status.
        this.deviceCredential = deviceCredential;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
    }

    @Override
    public String getDeviceCredential() {
        return deviceCredential;
    }

    @Override
    public CapabilityType getType() {
        return type;
    }

    @Override
    public CapabilityStatus getStatus() {
        return status;
    }

    private final String deviceCredential;
    private final CapabilityType type;
    private final CapabilityStatus status;

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof CapabilityBase) {
            CapabilityBase that = (CapabilityBase)o;
            // Compares with any CapabilityBase through its getters. Only deviceCredential needs a
            // null-safe test, because the constructor already rejected a null type or status.
            return (this.deviceCredential == null ? that.getDeviceCredential() == null : this.deviceCredential.equals(that.getDeviceCredential())) && this.type.equals(that.getType()) && this.status.equals(that.getStatus());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null deviceCredential adds 0, keeping the hash consistent with equals, which treats
        // two nulls as equal.
        h ^= this.deviceCredential == null ? 0 : this.deviceCredential.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.status.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "PersistedCapability{device_credential=" + this.deviceCredential + ", type=" + this.type + ", status=" + this.status + "}";
    }
}
