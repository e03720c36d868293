package com.nortafen.sdk.residential.key.network;

import com.nortafen.sdk.residential.key.AccessSchedule;

/** A permission's raw start and end as an AccessSchedule; none when either is missing. */
final class ScheduleMapper {
    private ScheduleMapper() {
    }

    static AccessSchedule toAccessSchedule(Schedule schedule) {
        return schedule.start == null || schedule.end == null ? null : AccessSchedule.parse(schedule.start, schedule.end);
    }
}
