/*
 * Reads and writes a lock feature as the JSON object with keys "feature", "available",
 * "requiredVersion" and "reason", and builds each read result as a FeatureImpl. FeatureAdapter
 * looks up one Moshi adapter per field once, in its constructor, and reuses them for every read
 * and write.
 */
package com.nortafen.sdk.residential.key.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;

/**
 * Concrete FeatureJson that the adapter below builds.
 */
final class FeatureImpl extends FeatureJson {
	FeatureImpl(int feature, boolean available, String requiredVersion, int reason) {
		super(feature, available, requiredVersion, reason);
	}

	public static final class FeatureAdapter extends JsonAdapter<Feature> {
		/**
		 * The order of names here fixes the indexes selectName returns: 0 for feature, 1 for
		 * available, 2 for requiredVersion and 3 for reason, matching the switch in fromJson.
		 */
		private static final Options options = Options.of("feature", "available", "requiredVersion", "reason");

		private final JsonAdapter<Integer> featureAdapter;
		private final JsonAdapter<Boolean> availableAdapter;
		private final JsonAdapter<String> requiredVersionAdapter;
		private final JsonAdapter<Integer> reasonAdapter;

		public FeatureAdapter(Moshi moshi) {
			// Integer.TYPE and Boolean.TYPE ask Moshi for its primitive adapters; their results
			// are unboxed into the int and boolean locals in fromJson.
			featureAdapter = moshi.adapter(Integer.TYPE);
			availableAdapter = moshi.adapter(Boolean.TYPE);
			requiredVersionAdapter = moshi.adapter(String.class);
			reasonAdapter = moshi.adapter(Integer.TYPE);
		}

		@Override
		public void toJson(JsonWriter writer, Feature value) throws IOException {
			writer.beginObject();
			writer.name("feature");
			featureAdapter.toJson(writer, value.getFeature());
			writer.name("available");
			availableAdapter.toJson(writer, value.getAvailable());
			writer.name("requiredVersion");
			requiredVersionAdapter.toJson(writer, value.getRequiredVersion());
			writer.name("reason");
			reasonAdapter.toJson(writer, value.getReason());
			writer.endObject();
		}

		@Override
		public Feature fromJson(JsonReader reader) throws IOException {
			reader.beginObject();
			// Defaults for keys the object leaves out: a missing feature or reason reads as 0,
			// available as false and requiredVersion as null. A key seen twice keeps its last
			// value.
			int feature = 0;
			boolean available = false;
			String requiredVersion = null;
			int reason = 0;
			while (reader.hasNext()) {
				switch (reader.selectName(options)) {
				case 0:
					feature = featureAdapter.fromJson(reader);
					break;
				case 1:
					available = availableAdapter.fromJson(reader);
					break;
				case 2:
					requiredVersion = requiredVersionAdapter.fromJson(reader);
					break;
				case 3:
					reason = reasonAdapter.fromJson(reader);
					break;
				// On -1, selectName has not consumed the name, so the name and then its value must
				// both be read past before the loop goes on.
				case -1:
					// unknown name: skip it and its value
					reader.nextName();
					reader.skipValue();
				}
			}
			reader.endObject();
			return new FeatureImpl(feature, available, requiredVersion, reason);
		}
	}
}
