/*
 * Converts user references between JSON objects and UserImpl values, a KeyLimitRecord
 * implementation, with Moshi. UserAdapter writes id every time and username and profile only when
 * non-null. It reads the three keys in any order and skips unknown ones before building the value.
 * The profile goes through Moshi's adapter for PersonName.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.residential.auth.PersonName;
import java.io.IOException;
import java.lang.reflect.Type;

final class UserImpl extends $AutoValue_KeyLimitRecord {
	UserImpl(String id, String username, PersonName profile) {
		super(id, username, profile);
	}

	public static final class UserAdapter extends JsonAdapter {

		/**
		 * Index positions here are the case numbers in readUser.
		 */
		private static final String[] fieldNames = new String[] { "id", "username", "profile" };
		private static final Options options = Options.of(fieldNames);

		private final JsonAdapter<String> idAdapter;
		private final JsonAdapter<String> usernameAdapter;
		private final JsonAdapter<PersonName> profileAdapter;

		/**
		 * id has no nullSafe wrapper and is always written by writeUser; username and profile are
		 * wrapped and written only when present.
		 */
		public UserAdapter(Moshi moshi) {
			idAdapter = adapter(moshi, String.class);
			usernameAdapter = adapter(moshi, String.class).nullSafe();
			profileAdapter = adapter(moshi, PersonName.class).nullSafe();
		}

		private JsonAdapter adapter(Moshi moshi, Type type) {
			return moshi.adapter(type);
		}

		@Override
		public Object fromJson(JsonReader reader) throws IOException {
			return readUser(reader);
		}

		@Override
		public void toJson(JsonWriter writer, Object value) throws IOException {
			writeUser(writer, (KeyLimitRecord) value);
		}

		/**
		 * Requires a non-null value; a null username or profile drops that key, so {"id":"u1"} is
		 * the smallest output.
		 */
		public void writeUser(JsonWriter writer, KeyLimitRecord value) throws IOException {
			writer.beginObject();
			writer.name("id");
			idAdapter.toJson(writer, value.getId());
			String ref;
			ref = value.getUsername();
			if (ref != null) {
				writer.name("username");
				usernameAdapter.toJson(writer, ref);
			}
			PersonName profileRef;
			profileRef = value.getProfile();
			if (profileRef != null) {
				writer.name("profile");
				profileAdapter.toJson(writer, profileRef);
			}
			writer.endObject();
		}

		public KeyLimitRecord readUser(JsonReader reader) throws IOException {
			reader.beginObject();
			String id = null;
			String username = null;
			PersonName profile = null;
			while (reader.hasNext()) {
				// Example: {"profile":{...},"id":"u1"} selects 2 then 0, so key order in the input
				// does not matter.
				switch (reader.selectName(options)) {
				case 0:
					id = idAdapter.fromJson(reader);
					break;
				case 1:
					username = usernameAdapter.fromJson(reader);
					break;
				case 2:
					profile = profileAdapter.fromJson(reader);
					break;
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			// A missing key leaves its argument null here.
			return new UserImpl(id, username, profile);
		}
	}
}
