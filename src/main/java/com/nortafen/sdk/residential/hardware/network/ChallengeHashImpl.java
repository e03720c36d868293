/*
 * Reads and writes a JSON object with one "challengeHash" string, creating ChallengeHashImpl
 * instances when reading. ChallengeHashJsonAdapter gets a String adapter from Moshi once, at
 * construction, and routes both directions through it. The Object-typed overrides required by the
 * raw JsonAdapter base only forward to readChallengeHash and to the typed toJson.
 */
package com.nortafen.sdk.residential.hardware.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class ChallengeHashImpl extends ChallengeHashJson {

    ChallengeHashImpl(String hash) {
        super(hash);
    }

    /**
     * This is a raw JsonAdapter subclass, so callers get an Object from fromJson that is in fact a
     * ChallengeHashImpl.
     */
    public static final class ChallengeHashJsonAdapter extends JsonAdapter {
        private static final String[] NAMES =
                new String[] { "challengeHash" };

        /**
         * Index 0 from selectName corresponds to NAMES[0], "challengeHash"; the array and the
         * switch below must stay aligned.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> challengeHashAdapter;

        public ChallengeHashJsonAdapter(Moshi moshi) {
            challengeHashAdapter = createAdapter(moshi, String.class);
        }

        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            return readChallengeHash(reader);
        }

        public void toJson(JsonWriter writer, ChallengeHash value) throws IOException {
            writer.beginObject();
            writer.name("challengeHash");
            // The written value comes from getChallengeHash, and the key name is fixed here rather
            // than taken from NAMES.
            challengeHashAdapter.toJson(writer, value.getChallengeHash());
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            // The cast throws ClassCastException for any value that is not a ChallengeHash.
            toJson(writer, (ChallengeHash) value);
        }

        public ChallengeHash readChallengeHash(JsonReader reader) throws IOException {
            String challengeHash = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0: {
                        challengeHash = challengeHashAdapter.fromJson(reader);
                        break;
                    }
                    // selectName leaves an unknown name unread, so nextName consumes it and
                    // skipValue then drops its value, however deeply it is nested.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
            // A body without the key produces an instance whose hash is null, and a repeated key
            // keeps its last value.
            return new ChallengeHashImpl(challengeHash);
        }
    }
}
