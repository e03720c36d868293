/*
 * Converts between a JSON object holding a single "challengeCertificate" string and
 * ChallengeCertificate values, creating ChallengeCertificateImpl instances when reading. The
 * nested adapter gets a String adapter from the given Moshi once, in its constructor, and reuses
 * it for every read and write. The Object-typed fromJson and toJson overrides only forward to
 * readChallengeCertificate and to the typed toJson overload.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class ChallengeCertificateImpl extends ChallengeCertificateJson {

    ChallengeCertificateImpl(String certificate) {
        super(certificate);
    }

    /**
     * The adapter extends the raw JsonAdapter type, so its overrides take and return Object, and
     * the typed methods below hold the real logic.
     */
    public static final class ChallengeCertificateJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "challengeCertificate" };

        /**
         * selectName matches a key against NAMES and returns its index, so case 0 in the read loop
         * stands for "challengeCertificate"; the array order and the switch cases must change
         * together.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> challengeCertificateAdapter;

        public ChallengeCertificateJsonAdapter(Moshi moshi) {
            challengeCertificateAdapter = createAdapter(moshi, String.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readChallengeCertificate(reader);
        }

        public void toJson(JsonWriter writer, ChallengeCertificate value) throws IOException {
            writer.beginObject();
            writer.name("challengeCertificate");
            challengeCertificateAdapter.toJson(writer, value.getCertificate());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException if the value is not a ChallengeCertificate.
            toJson(writer, (ChallengeCertificate) value);
        }

        public ChallengeCertificate readChallengeCertificate(JsonReader reader) throws IOException {
            String certificate = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // If the key appears more than once, the last value read overwrites the earlier
                // ones.
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        certificate = challengeCertificateAdapter.fromJson(reader);
                        break;
                    }

                    // An unmatched name is not consumed by selectName, so nextName must read it
                    // before skipValue discards its value.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // If the key is absent, certificate stays null and is passed to the constructor
            // unchanged.
            return new ChallengeCertificateImpl(certificate);
        }
    }
}
