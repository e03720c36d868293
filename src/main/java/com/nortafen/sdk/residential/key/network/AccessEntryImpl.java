/*
 * Maps access entries between JSON objects and AccessEntryImpl values using Moshi. The nested
 * adapter gets one nullSafe-wrapped delegate per property from the Moshi instance it is built
 * with. It writes only non-null properties. It reads the four known keys in any order into locals,
 * then builds the value. Unknown keys are skipped, so extra keys in the input don't stop parsing.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

final class AccessEntryImpl extends $AutoValue_AccessEntry {
	AccessEntryImpl(String status, String type, String name, Schedule schedule) {
		super(status, type, name, schedule);
	}

	public static final class AccessEntryAdapter extends JsonAdapter {

		/**
		 * Positions here are the indexes selectName returns, so the switch cases in
		 * readAccessEntry must follow this exact order.
		 */
		private static final String[] fieldNames = new String[] { "status", "type", "name", "schedule" };
		private static final Options options = Options.of(fieldNames);

		private final JsonAdapter<String> statusAdapter;
		private final JsonAdapter<String> typeAdapter;
		private final JsonAdapter<String> nameAdapter;
		private final JsonAdapter<Schedule> scheduleAdapter;

		public AccessEntryAdapter(Moshi moshi) {
			statusAdapter = adapter(moshi, String.class).nullSafe();
			typeAdapter = adapter(moshi, String.class).nullSafe();
			nameAdapter = adapter(moshi, String.class).nullSafe();
			scheduleAdapter = adapter(moshi, Schedule.class).nullSafe();
		}

		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		@Override
		public Object fromJson(JsonReader reader) throws IOException {
			return readAccessEntry(reader);
		}

		@Override
		public void toJson(JsonWriter writer, Object value) throws IOException {
			writeAccessEntry(writer, (AccessEntry) value);
		}

		/**
		 * Requires a non-null value, since each getter is called on it; a null property is left
		 * out entirely rather than written as JSON null.
		 */
		public void writeAccessEntry(JsonWriter writer, AccessEntry value) throws IOException {
			writer.beginObject();
			String ref;
			ref = value.getStatus();
			if (ref != null) {
				writer.name("status");
				statusAdapter.toJson(writer, ref);
			}
			ref = value.getType();
			if (ref != null) {
				writer.name("type");
				typeAdapter.toJson(writer, ref);
			}
			ref = value.getName();
			if (ref != null) {
				writer.name("name");
				nameAdapter.toJson(writer, ref);
			}
			Schedule scheduleRef;
			scheduleRef = value.getSchedule();
			if (scheduleRef != null) {
				writer.name("schedule");
				scheduleAdapter.toJson(writer, scheduleRef);
			}
			writer.endObject();
		}

		public AccessEntry readAccessEntry(JsonReader reader) throws IOException {
			reader.beginObject();
			String status = null;
			String type = null;
			String name = null;
			Schedule schedule = null;
			while (reader.hasNext()) {
				// Example: {"name":"a","x":1} selects 2 for name and -1 for x; if a key appears
				// twice, the later value overwrites the earlier one.
				switch (reader.selectName(options)) {
				case 0:
					status = statusAdapter.fromJson(reader);
					break;
				case 1:
					type = typeAdapter.fromJson(reader);
					break;
				case 2:
					name = nameAdapter.fromJson(reader);
					break;
				case 3:
					schedule = scheduleAdapter.fromJson(reader);
					break;
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// Keys absent from the input leave their property null, which matches how
			// writeAccessEntry omits nulls, so a round trip keeps them null.
			return new AccessEntryImpl(status, type, name, schedule);
		}
	}
}
