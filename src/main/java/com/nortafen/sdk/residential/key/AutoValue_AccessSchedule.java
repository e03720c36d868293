/*
 * Holds an immutable access schedule of seven permission flags, start and end day, start and end
 * time, and raw start and end strings, created only through the nested Builder since the
 * constructor is private. The Builder keeps each value boxed so that an unset one stays null;
 * build() gathers the name of every property still null into one message and throws
 * IllegalStateException if any is missing, otherwise it hands them unboxed to the constructor.
 */
package com.nortafen.sdk.residential.key;

/** Generated value of AccessSchedule. */
final class AutoValue_AccessSchedule extends AccessSchedule {
    /**
     * Primitive types here mean a built schedule has no unset state; the Builder's boxed copies
     * carry that instead.
     */
    private final boolean canUnlock;
    private final boolean canAdjust;
    private final boolean canTrigger;
    private final boolean canInvite;
    private final boolean canShare;
    private final boolean canManage;
    private final boolean canLock;
    /**
     * Day and time bounds are stored as given; nothing here checks their range or that start comes
     * before end, so startDay 5 with endDay 2 is kept as is.
     */
    private final int startDay;
    private final int endDay;
    private final int startTime;
    private final int endTime;
    /**
     * rawStart and rawEnd are never null in a built instance: the Builder's setters reject null
     * and build() reports them missing if they were never set.
     */
    private final String rawStart;
    private final String rawEnd;

    private AutoValue_AccessSchedule(boolean canUnlock, boolean canAdjust, boolean canTrigger, boolean canInvite, boolean canShare, boolean canManage, boolean canLock, int startDay, int endDay, int startTime, int endTime, String rawStart, String rawEnd) {
        this.canUnlock = canUnlock;
        this.canAdjust = canAdjust;
        this.canTrigger = canTrigger;
        this.canInvite = canInvite;
        this.canShare = canShare;
        this.canManage = canManage;
        this.canLock = canLock;
        this.startDay = startDay;
        this.endDay = endDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rawStart = rawStart;
        this.rawEnd = rawEnd;
    }

    @Override public boolean canUnlock() { return canUnlock; }
    @Override public boolean canAdjust() { return canAdjust; }
    @Override public boolean canTrigger() { return canTrigger; }
    @Override public boolean canInvite() { return canInvite; }
    @Override public boolean canShare() { return canShare; }
    @Override public boolean canManage() { return canManage; }
    @Override public boolean canLock() { return canLock; }
    @Override public int startDay() { return startDay; }
    @Override public int endDay() { return endDay; }
    @Override public int startTime() { return startTime; }
    @Override public int endTime() { return endTime; }
    @Override public String rawStart() { return rawStart; }
    @Override public String rawEnd() { return rawEnd; }

    static final class Builder extends AccessSchedule.Builder {
        /**
         * null means a property has not been set yet; build() relies on this to detect what is
         * missing.
         */
        private Boolean canUnlock;
        private Boolean canAdjust;
        private Boolean canTrigger;
        private Boolean canInvite;
        private Boolean canShare;
        private Boolean canManage;
        private Boolean canLock;
        private Integer startDay;
        private Integer endDay;
        private Integer startTime;
        private Integer endTime;
        private String rawStart;
        private String rawEnd;

        /**
         * Each setter returns this so calls can be chained; setting a property twice keeps the
         * last value.
         */
        @Override public AccessSchedule.Builder setCanUnlock(boolean canUnlock) { this.canUnlock = canUnlock; return this; }
        @Override public AccessSchedule.Builder setCanAdjust(boolean canAdjust) { this.canAdjust = canAdjust; return this; }
        @Override public AccessSchedule.Builder setCanTrigger(boolean canTrigger) { this.canTrigger = canTrigger; return this; }
        @Override public AccessSchedule.Builder setCanInvite(boolean canInvite) { this.canInvite = canInvite; return this; }
        @Override public AccessSchedule.Builder setCanShare(boolean canShare) { this.canShare = canShare; return this; }
        @Override public AccessSchedule.Builder setCanManage(boolean canManage) { this.canManage = canManage; return this; }
        @Override public AccessSchedule.Builder setCanLock(boolean canLock) { this.canLock = canLock; return this; }
        @Override public AccessSchedule.Builder setStartDay(int startDay) { this.startDay = startDay; return this; }
        @Override public AccessSchedule.Builder setEndDay(int endDay) { this.endDay = endDay; return this; }
        @Override public AccessSchedule.Builder setStartTime(int startTime) { this.startTime = startTime; return this; }
        @Override public AccessSchedule.Builder setEndTime(int endTime) { this.endTime = endTime; return this; }
        /**
         * These two setters are protected rather than public, and null throws NullPointerException
         * at once instead of waiting for build().
         */
        @Override protected AccessSchedule.Builder setRawStart(String rawStart) { this.rawStart = nonNull(rawStart, "rawStart"); return this; }
        @Override protected AccessSchedule.Builder setRawEnd(String rawEnd) { this.rawEnd = nonNull(rawEnd, "rawEnd"); return this; }

        @Override
        public AccessSchedule build() {
            // Each unset property appends a space and its name in declaration order; e.g. with
            // endTime and rawEnd unset, missing is " endTime rawEnd" and the message reads
            // "Missing required properties: endTime rawEnd".
            String missing = "" + (canUnlock == null ? " canUnlock" : "") + (canAdjust == null ? " canAdjust" : "") + (canTrigger == null ? " canTrigger" : "") + (canInvite == null ? " canInvite" : "") + (canShare == null ? " canShare" : "") + (canManage == null ? " canManage" : "") + (canLock == null ? " canLock" : "") + (startDay == null ? " startDay" : "") + (endDay == null ? " endDay" : "") + (startTime == null ? " startTime" : "") + (endTime == null ? " endTime" : "") + (rawStart == null ? " rawStart" : "") + (rawEnd == null ? " rawEnd" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed values are unboxed into primitive parameters here; the check above ensures
            // none is null, so this cannot throw NullPointerException.
            return new AutoValue_AccessSchedule(canUnlock, canAdjust, canTrigger, canInvite, canShare, canManage, canLock, startDay, endDay, startTime, endTime, rawStart, rawEnd);
        }
    }

    /**
     * Returns value unchanged when non-null, otherwise throws NullPointerException with "Null "
     * plus name, e.g. "Null rawStart".
     */
    static <T> T nonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException("Null " + name);
        }
        return value;
    }
}
