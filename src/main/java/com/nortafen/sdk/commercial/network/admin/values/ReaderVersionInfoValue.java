/*
 * Converts a ReaderVersionInfo holding only a firmware version string to and from a JSON object
 * with one firmware_version key, returning a ReaderVersionInfoValue from reads. The String adapter
 * is fetched once from Moshi. Reading skips any other key and leaves the version null if
 * firmware_version is absent.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class ReaderVersionInfoValue extends $AutoValue_ReaderVersionInfo {
    ReaderVersionInfoValue(String firmwareVersion) {
        super(firmwareVersion);
    }

    public static final class ReaderVersionInfoJsonAdapter extends JsonAdapter<ReaderVersionInfo> {
        private final JsonAdapter<String> firmwareVersionAdapter;
        public ReaderVersionInfoJsonAdapter(Moshi moshi) {
            firmwareVersionAdapter = moshi.adapter(String.class);
        }

        private static final String[] NAMES = new String[] {
                "firmware_version"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, ReaderVersionInfo value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("firmware_version");
            // Reads the value through the firmwareVersion() accessor, and the key is written
            // whether or not that value is null.
            firmwareVersionAdapter.toJson(jsonWriter, value.firmwareVersion());
            jsonWriter.endObject();
        }
        @Override
        public ReaderVersionInfo fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            String firmwareVersionInsertVal = null;
            // For {"firmware_version":"1.2","extra":1}, case 0 stores "1.2" and the default branch
            // skips the extra pair.
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        firmwareVersionInsertVal = firmwareVersionAdapter.fromJson(jr);
                        break;
                    // The unknown key must be consumed by nextName before skipValue, since
                    // selectName did not advance past it.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            return new ReaderVersionInfoValue(
                firmwareVersionInsertVal
            );
        }
    }
}
