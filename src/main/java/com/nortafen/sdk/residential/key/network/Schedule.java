package com.nortafen.sdk.residential.key.network;

/**
 * Raw start and end of a permission's schedule (see AccessSchedule.parse); read by Moshi from an
 * access entry's "schedule" object.
 */
public class Schedule {
	final String start;
	final String end;

	public Schedule(String start, String end) {
		this.start = start;
		this.end = end;
	}
}
