/*
 * Holds the key list response and converts it to and from JSON with KeyScheduleRecordAdapter. The
 * adapter reads only the "devices" key, handing the array to Moshi's adapter for List<Device>, and
 * skips any other key with its value.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.util.List;

/**
 * The key list response: {"devices": [Device]}. The list is required.
 */
final class KeyScheduleRecordImpl extends KeyScheduleRecord {
	private final List<Device> devices;

	KeyScheduleRecordImpl(List<Device> devices) {
		if (devices == null) {
			throw new NullPointerException("Null devices");
		}
		this.devices = devices;
	}

	@Override
	public List<Device> getDevices() {
		return devices;
	}

	public static final class KeyScheduleRecordAdapter extends JsonAdapter<KeyScheduleRecord> {
		private static final Options options = Options.of("devices");

		private final JsonAdapter<List<Device>> devicesAdapter;

		public KeyScheduleRecordAdapter(Moshi moshi) {
			// Types.newParameterizedType builds the List<Device> type, so Moshi supplies a list
			// adapter that reads each element with its Device adapter.
			devicesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Device.class));
		}

		@Override
		public void toJson(JsonWriter writer, KeyScheduleRecord value) throws IOException {
			writer.beginObject();
			writer.name("devices");
			devicesAdapter.toJson(writer, value.getDevices());
			writer.endObject();
		}

		@Override
		public KeyScheduleRecord fromJson(JsonReader reader) throws IOException {
			reader.beginObject();
			// Stays null if the object has no "devices" key, and then the constructor below throws
			// NullPointerException. If the key appears twice, the later list wins.
			List<Device> devices = null;
			while (reader.hasNext()) {
				if (reader.selectName(options) == 0) {
					devices = devicesAdapter.fromJson(reader);
				} else {
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			return new KeyScheduleRecordImpl(devices);
		}
	}
}
