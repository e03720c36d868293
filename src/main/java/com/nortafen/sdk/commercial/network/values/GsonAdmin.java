/*
 * Concrete admin value plus a Moshi adapter that reads and writes it as a JSON object with a
 * single "id" member. Reading walks the object's names, keeps the string found under "id" and
 * skips every other member together with its value; writing emits only "id". The adapter needs a
 * Moshi instance at construction to get the String adapter it reuses in both directions.
 */
package com.nortafen.sdk.commercial.network.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class GsonAdmin extends $AutoValue_GsonAutoValueAdmin {
    GsonAdmin(String id) {
        super(id);
    }

    public static final class AdminJsonAdapter extends JsonAdapter<GsonAutoValueAdmin> {
        private static final String[] NAMES =
                new String[]{
                    "id"
                };
        /**
         * Built once from NAMES so selectName can match "id" quickly and report it as index 0.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> stringAdapter;

        public AdminJsonAdapter(Moshi moshi) {
            this.stringAdapter = adapterFor(moshi, String.class);
        }

        private JsonAdapter adapterFor(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public GsonAutoValueAdmin fromJson(JsonReader reader) throws IOException {
            return readAdmin(reader);
        }

        @Override
        public void toJson(JsonWriter writer, GsonAutoValueAdmin object) throws IOException {

            writer.beginObject();
            writer.name("id");
            // The object passed in must not be null, because getId is called on it directly.
            stringAdapter.toJson(writer, object.getId());

            writer.endObject();
        }

        public GsonAutoValueAdmin readAdmin(JsonReader reader) throws IOException {
            java.lang.String id = null;

            reader.beginObject();
            while (reader.hasNext()) {
                // selectName returns the index into NAMES for a known name, or -1 for an unknown
                // one without consuming it. That is why the -1 branch must call nextName before
                // skipValue.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        // If "id" appears more than once, each read overwrites the last, so the
                        // final occurrence wins.
                        id = stringAdapter.fromJson(reader);
                        break;
                    case -1:
                        // Skip name, value
                        reader.nextName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            // If the object had no "id" member, id is still null here and the constructor throws
            // NullPointerException.
            return new GsonAdmin(id);
        }
    }
}
