/*
 * Turns a pair of space-separated schedule strings into an immutable value holding seven
 * capability flags, a day range, a time range and the two strings as stored. parse starts from
 * defaultBuilder, which clears every flag. It then fills the days, the raw strings and the flags
 * from the first string, and the times from the second. Because parse relies on defaultBuilder
 * having set every flag, build() only succeeds for flags parse never reaches.
 */
package com.nortafen.sdk.residential.key;

import com.google.auto.value.AutoValue;

import java.util.regex.Pattern;

@AutoValue
public abstract class AccessSchedule {
    public abstract boolean canUnlock();

    public abstract boolean canAdjust();

    public abstract boolean canTrigger();

    public abstract boolean canInvite();

    public abstract boolean canShare();

    public abstract boolean canManage();

    public abstract boolean canLock();

    public abstract int startDay();

    public abstract int endDay();

    public abstract int startTime();

    public abstract int endTime();

    public abstract String rawStart();

    public abstract String rawEnd();

    /**
     * Both strings must be non-null and split into exactly six fields. Otherwise the day, time or
     * raw properties stay unset and build() fails, and a non-numeric field throws
     * NumberFormatException. Example: start "1 5 * * 2|7 0" becomes "1 5 0 0 2|7 0", giving
     * startDay 1, endDay 5, canUnlock and canManage.
     */
    public static AccessSchedule parse(final String rawStart, final String rawEnd) {
        final Builder builder = defaultBuilder();

        // Every '*' is read as 0 before any number is parsed, and rawStart and rawEnd keep the
        // replaced text, not the input.
        final String start = rawStart.replace('*', '0');
        final String end = rawEnd.replace('*', '0');

        final String[] startSplit = start.split(" ");
        if (startSplit.length == 6) {
            builder.setStartDay(Integer.parseInt(startSplit[0]));
            builder.setEndDay(Integer.parseInt(startSplit[1]));
            builder.setRawStart(start);
            builder.setRawEnd(end);

            // Field 4 lists capability codes joined by '|'. The bar is quoted because split takes
            // a regular expression. Codes outside 1 to 7 are skipped, and a repeated code just
            // sets the same flag again.
            for (String numericCap : startSplit[4].split(Pattern.quote("|"))) {
                final int capability = Integer.parseInt(numericCap);
                switch (capability) {
                    case 1:
                        builder.setCanLock(true);
                        break;
                    case 2:
                        builder.setCanUnlock(true);
                        break;
                    case 3:
                        builder.setCanAdjust(true);
                        break;
                    case 4:
                        builder.setCanTrigger(true);
                        break;
                    case 6:
                        builder.setCanShare(true);
                        break;
                    case 5:
                        builder.setCanInvite(true);
                        break;
                    case 7:
                        builder.setCanManage(true);
                        break;
                }
            }
        }

        // The times come from the second string's first two fields, whether or not the first
        // string had six fields.
        final String[] endSplit = end.split(" ");
        if (endSplit.length == 6) {
            builder.setStartTime(Integer.parseInt(endSplit[0]));
            builder.setEndTime(Integer.parseInt(endSplit[1]));
        }
        return builder.build();
    }

    public static Builder defaultBuilder() {
        return new AutoValue_AccessSchedule.Builder()
                .setCanLock(false)
                .setCanUnlock(false)
                .setCanAdjust(false)
                .setCanTrigger(false)
                .setCanInvite(false)
                .setCanShare(false)
                .setCanManage(false);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setCanLock(boolean val);

        public abstract Builder setCanUnlock(boolean val);

        public abstract Builder setCanAdjust(boolean val);

        public abstract Builder setCanTrigger(boolean val);

        public abstract Builder setCanInvite(boolean val);

        public abstract Builder setCanShare(boolean val);

        public abstract Builder setCanManage(boolean val);

        public abstract Builder setStartDay(int val);

        public abstract Builder setEndDay(int val);

        public abstract Builder setStartTime(int val);

        public abstract Builder setEndTime(int val);

        protected abstract Builder setRawStart(String val);

        protected abstract Builder setRawEnd(String val);

        public abstract AccessSchedule build();
    }
}
