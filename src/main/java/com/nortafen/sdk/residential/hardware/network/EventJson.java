/*
 * Keeps one upload event's six values immutable behind HardwareEvent's getters. Every field but
 * data must be non-null: the constructor throws NullPointerException naming the first null it
 * meets, in parameter order. data may stay null, as the parent's comment allows.
 */
package com.nortafen.sdk.residential.hardware.network;

/** Value of one lock event. */
abstract class EventJson extends HardwareEvent {
    private final String hardwareId;
    private final Integer event;
    private final Integer count;
    private final Double data;
    private final String userId;
    private final Long timeStamp;

    /**
     * The boxed Integer and Long arguments are only checked for null and stored, never unboxed
     * here, so getEvent, getCount and getTimeStamp return the very objects passed in.
     */
    EventJson(String hardwareId, Integer event, Integer count, Double data, String userId, Long timeStamp) {
        if (hardwareId == null) {
            throw new NullPointerException("Null hardwareId");
        }
        this.hardwareId = hardwareId;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
        if (count == null) {
            throw new NullPointerException("Null count");
        }
        this.count = count;
        // data is stored unchecked; an event built with data null returns null from getData, and a
        // caller unboxing that into a double would throw NullPointerException.
        this.data = data;
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
        if (timeStamp == null) {
            throw new NullPointerException("Null timeStamp");
        }
        this.timeStamp = timeStamp;
    }

    @Override
    public String getHardwareId() {
        return hardwareId;
    }

    @Override
    public Integer getEvent() {
        return event;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public Double getData() {
        return data;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public Long getTimeStamp() {
        return timeStamp;
    }
}
