/*
 * Backs an EventBatch with an event list, a timezone offset and a lock version, each required to
 * be non-null at construction. The list is kept by reference, not copied, so later changes the
 * caller makes to it show through getEvents.
 */
package com.nortafen.sdk.residential.hardware.network;

import java.util.List;

/** Value of a lock event batch. */
abstract class EventsJson extends EventBatch {
    private final List<HardwareEvent> events;
    private final Double timezoneOffset;
    private final String lockVersion;

    EventsJson(List<HardwareEvent> events, Double timezoneOffset, String lockVersion) {
        // An empty list passes this check; only null is rejected.
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        this.events = events;
        if (timezoneOffset == null) {
            throw new NullPointerException("Null timezoneOffset");
        }
        this.timezoneOffset = timezoneOffset;
        if (lockVersion == null) {
            throw new NullPointerException("Null lockVersion");
        }
        this.lockVersion = lockVersion;
    }

    @Override
    public List<HardwareEvent> getEvents() {
        return events;
    }

    @Override
    public Double getTimezoneOffset() {
        return timezoneOffset;
    }

    @Override
    public String getLockVersion() {
        return lockVersion;
    }
}
