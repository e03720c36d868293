/*
 * Concrete user value with a Moshi adapter that maps it to and from a JSON object holding one "id"
 * member. On read the adapter loops over member names, stores the string under "id" and skips all
 * others with their values. On write it outputs only "id". One String adapter, obtained from the
 * Moshi passed to the constructor, serves both directions.
 */
package com.nortafen.sdk.commercial.network.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class GsonUser extends $AutoValue_GsonAutoValueUser {
    GsonUser(String id) {
        super(id);
    }

    public static final class UserJsonAdapter extends JsonAdapter<GsonAutoValueUser> {
        private static final String[] NAMES =
                new String[]{
                        "id"
                };
        /**
         * Prepared once from NAMES so that selectName reports "id" as index 0.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> stringAdapter;

        public UserJsonAdapter(Moshi moshi) {
            this.stringAdapter = adapterFor(moshi, String.class);
        }

        private JsonAdapter adapterFor(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public GsonAutoValueUser fromJson(JsonReader reader) throws IOException {
            return readUser(reader);
        }

        @Override
        public void toJson(JsonWriter writer, GsonAutoValueUser object) throws IOException {

            writer.beginObject();
            writer.name("id");
            // object must be non-null, since its getId is invoked without a check.
            stringAdapter.toJson(writer, object.getId());

            writer.endObject();
        }

        public GsonAutoValueUser readUser(JsonReader reader) throws IOException {
            java.lang.String id = null;

            reader.beginObject();
            while (reader.hasNext()) {
                // A known name returns its NAMES index. An unknown name returns -1 and stays
                // unread, which is why nextName is called before skipValue.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        // A repeated "id" key overwrites the earlier value, so the last one is
                        // kept.
                        id = stringAdapter.fromJson(reader);
                        break;
                    case -1:
                        // Skip name, value
                        reader.nextName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            // When "id" never appeared, id is null and the constructor throws
            // NullPointerException.
            return new GsonUser(id);
        }
    }
}
