/*
 * Implements HardwareSensorRecord over a list of LockEventJson entries kept by reference; an empty
 * list is accepted and only null throws NullPointerException.
 */
package com.nortafen.sdk.residential.hardware.network;

import java.util.List;

/** Value of a lock history. */
abstract class GetEventsJson extends HardwareSensorRecord {
    private final List<LockEventJson> events;

    GetEventsJson(List<LockEventJson> events) {
        if (events == null) {
            throw new NullPointerException("Null events");
        }
        this.events = events;
    }

    @Override
    public List<LockEventJson> getEvents() {
        return events;
    }
}
