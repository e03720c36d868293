package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;

/**
 * A key credential record. No code reads any of its properties, so it carries none: the adapter
 * reads any object, skipping its members, and writes an empty one.
 */
public abstract class KeyCredentialRecord {

	public static JsonAdapter<KeyCredentialRecord> jsonAdapter(Moshi moshi) {
		return new JsonAdapter<KeyCredentialRecord>() {
			@Override
			public KeyCredentialRecord fromJson(JsonReader reader) throws IOException {
				reader.beginObject();
				while (reader.hasNext()) {
					reader.nextName();
					reader.skipValue();
				}
				reader.endObject();
				return new KeyCredentialRecord() { };
			}

			@Override
			public void toJson(JsonWriter writer, KeyCredentialRecord value) throws IOException {
				writer.beginObject().endObject();
			}
		};
	}
}
