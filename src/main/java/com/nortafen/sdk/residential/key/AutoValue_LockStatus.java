/*
 * Holds a lock's status of UUID id, LockState, label, battery level, firmware version and online
 * flag, created immutably through the nested Builder. Only id is required: setId throws
 * NullPointerException on null and build() throws IllegalStateException if setId was never called.
 * Every other property is a reference or boxed value and may be null in the result.
 */
package com.nortafen.sdk.residential.key;

import java.util.UUID;

/** Generated value of LockStatus. */
final class AutoValue_LockStatus extends LockStatus {
    private final UUID id;
    private final LockState state;
    private final String label;
    private final Integer batteryLevel;
    private final String firmwareVersion;
    private final Boolean online;

    private AutoValue_LockStatus(UUID id, LockState state, String label, Integer batteryLevel, String firmwareVersion, Boolean online) {
        this.id = id;
        this.state = state;
        this.label = label;
        this.batteryLevel = batteryLevel;
        this.firmwareVersion = firmwareVersion;
        this.online = online;
    }

    @Override public UUID getId() { return id; }
    @Override public LockState getState() { return state; }
    @Override public String getLabel() { return label; }
    /**
     * batteryLevel is a boxed Integer and may be null, so unboxing it without a check can throw.
     */
    @Override public Integer getBatteryLevel() { return batteryLevel; }
    @Override public String getFirmwareVersion() { return firmwareVersion; }
    /**
     * isOnline returns a Boolean that is null when setOnline was never called or was given null;
     * unboxing it into a boolean would then throw.
     */
    @Override public Boolean isOnline() { return online; }

    /**
     * Lists all six properties in declaration order; null ones print as "null", e.g. an unset
     * label shows as "label=null".
     */
    @Override
    public String toString() {
        return "LockStatus{id=" + id + ", state=" + state + ", label=" + label + ", batteryLevel=" + batteryLevel + ", firmwareVersion="
                + firmwareVersion + ", online=" + online + "}";
    }

    static final class Builder extends LockStatus.Builder {
        private UUID id;
        private LockState state;
        private String label;
        private Integer batteryLevel;
        private String firmwareVersion;
        private Boolean online;

        @Override public LockStatus.Builder setState(LockState state) { this.state = state; return this; }
        @Override public LockStatus.Builder setOnline(Boolean online) { this.online = online; return this; }
        @Override public LockStatus.Builder setLabel(String label) { this.label = label; return this; }
        @Override public LockStatus.Builder setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; return this; }
        @Override public LockStatus.Builder setBatteryLevel(Integer batteryLevel) { this.batteryLevel = batteryLevel; return this; }

        @Override
        public LockStatus.Builder setId(UUID id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public LockStatus build() {
            // The message text is fixed because id is the only required property; it matches what
            // the other builders give for one missing name.
            if (id == null) {
                throw new IllegalStateException("Missing required properties: id");
            }
            return new AutoValue_LockStatus(id, state, label, batteryLevel, firmwareVersion, online);
        }
    }
}
