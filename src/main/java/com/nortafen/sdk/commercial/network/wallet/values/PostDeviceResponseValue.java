/*
 * Converts between a JSON object with id, certificate and authentication members and
 * PostDeviceResponse objects. The constructor fetches one delegate adapter per member from Moshi.
 * toJson writes the three members in a fixed order through those adapters. readResponse matches
 * member names against a shared Options table, hands each value to its adapter and builds a
 * PostDeviceResponseValue from whatever was found.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class PostDeviceResponseValue extends $AutoValue_PostDeviceResponse {

    PostDeviceResponseValue(String id, String signedCertificate, Authentication authentication) {
        super(id, signedCertificate, authentication);
    }

    public static final class PostDeviceResponseJsonAdapter extends JsonAdapter<PostDeviceResponse> {

        /**
         * Array position is the index selectName returns, so this order must match the case labels
         * in readResponse: 0 id, 1 certificate, 2 authentication.
         */
        private static final String[] names = {
                "id",
                "certificate",
                "authentication",
        };
        private static final JsonReader.Options options = JsonReader.Options.of(names);

        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> certificateAdapter;
        private final JsonAdapter<Authentication> authenticationAdapter;

        /**
         * Delegate adapters are resolved once here and reused for every read and write rather than
         * looked up per call.
         */
        public PostDeviceResponseJsonAdapter(Moshi moshi) {
            idAdapter = adapterFor(moshi, String.class);
            certificateAdapter = adapterFor(moshi, String.class);
            authenticationAdapter = adapterFor(moshi, Authentication.class);
        }

        private JsonAdapter adapterFor(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public PostDeviceResponse fromJson(JsonReader reader) throws IOException {
            return readResponse(reader);
        }

        @Override
        public void toJson(JsonWriter writer, PostDeviceResponse response) throws IOException {
            // All three names are written on every call, whatever the values; the JSON name
            // certificate carries getSignedCertificate.
            writer.beginObject();
            writer.name("id");
            idAdapter.toJson(writer, response.getId());
            writer.name("certificate");
            certificateAdapter.toJson(writer, response.getSignedCertificate());
            writer.name("authentication");
            authenticationAdapter.toJson(writer, response.getAuthentication());

            writer.endObject();
        }

        public PostDeviceResponse readResponse(JsonReader reader) throws IOException {
            reader.beginObject();

            // A member absent from the input leaves its variable null, and a repeated member
            // overwrites the earlier value, so the last occurrence wins.
            String id = null;
            String signedCertificate = null;
            Authentication authentication = null;

            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0:
                        id = idAdapter.fromJson(reader);
                        break;
                    case 1:
                        signedCertificate = certificateAdapter.fromJson(reader);
                        break;
                    case 2:
                        authentication = authenticationAdapter.fromJson(reader);
                        break;
                    // Unrecognised names are consumed with nextName before skipValue, since
                    // selectName leaves an unmatched name unread.
                    case -1: {
                        reader.nextName();
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();
            
            return new PostDeviceResponseValue(id, signedCertificate, authentication);
        }
    }
}
