/*
 * Supplies the Moshi adapter for wallet values that carry no fields: toJson always writes {},
 * while readEmpty consumes one whole JSON object, discarding every member and its value, and
 * returns a new EmptyValue.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class EmptyValue extends $AutoValue_EmptyValue {

    public static final class EmptyValueJsonAdapter extends JsonAdapter<WalletValue> {

        private static final String[] names = {""};
        private static final JsonReader.Options options = JsonReader.Options.of(names);

        /**
         * The Moshi instance is ignored because there are no nested values to delegate to.
         */
        public EmptyValueJsonAdapter(Moshi moshi) { }

        @Override public WalletValue fromJson(JsonReader reader) throws IOException {
            return readEmpty(reader);
        }

        @Override
        public void toJson(JsonWriter writer, WalletValue value) throws IOException {
            writer.beginObject();
            writer.endObject();
        }

        public WalletValue readEmpty(JsonReader reader) throws IOException {
            // beginObject and endObject make the adapter accept only a JSON object; any other
            // token makes the reader throw instead of returning a value.
            reader.beginObject();
            while (reader.hasNext()) {
                // known and unknown names are skipped together with their values
                if (reader.selectName(options) != -1) {
                    reader.skipValue();
                    continue;
                }
                reader.nextName();
                reader.skipValue();
            }
            reader.endObject();
            return new EmptyValue();
        }
    }
}
