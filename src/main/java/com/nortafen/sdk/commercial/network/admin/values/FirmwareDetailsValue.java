/*
 * Serialises a GetSoftwareUpdateResponse as a JSON object with certificate, image, version and
 * status string keys, and deserialises such an object into a FirmwareDetailsValue, which extends
 * the generated AutoValue_GetSoftwareUpdateResponse. The adapter gets four String adapters from
 * Moshi at construction and reuses them. The reader matches keys through a precompiled option
 * list, so key order in the input does not matter, unknown keys are skipped and absent ones become
 * null.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Concrete result of fromJson; passes the four strings to the superclass unchanged and in
 * constructor order.
 */
final class FirmwareDetailsValue extends AutoValue_GetSoftwareUpdateResponse {
    FirmwareDetailsValue(String certificate, String image, String version, String status) {
        super(certificate, image, version, status);
    }

    public static final class FirmwareDetailsJsonAdapter extends JsonAdapter<GetSoftwareUpdateResponse> {
        private final JsonAdapter<String> certificateAdapter;
        private final JsonAdapter<String> imageAdapter;
        private final JsonAdapter<String> versionAdapter;
        private final JsonAdapter<String> statusAdapter;
        public FirmwareDetailsJsonAdapter(Moshi moshi) {
            certificateAdapter = moshi.adapter(String.class);
            imageAdapter = moshi.adapter(String.class);
            versionAdapter = moshi.adapter(String.class);
            statusAdapter = moshi.adapter(String.class);
        }

        /**
         * Case numbers in fromJson index this array, so the key order here and the switch must be
         * changed together.
         */
        private static final String[] NAMES = new String[] {
                "certificate",
                "image",
                "version",
                "status"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, GetSoftwareUpdateResponse value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("certificate");
            certificateAdapter.toJson(jsonWriter, value.getCertificate());
            jsonWriter.name("image");
            imageAdapter.toJson(jsonWriter, value.getImage());
            jsonWriter.name("version");
            versionAdapter.toJson(jsonWriter, value.getVersion());
            jsonWriter.name("status");
            statusAdapter.toJson(jsonWriter, value.getStatus());
            jsonWriter.endObject();
        }
        @Override
        public GetSoftwareUpdateResponse fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            String certificateInsertVal = null;
            String imageInsertVal = null;
            String versionInsertVal = null;
            String statusInsertVal = null;
            while (jr.hasNext()) {
                // selectName yields 0 to 3 for a known key and -1 otherwise; an image key, for
                // example, selects case 1.
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        certificateInsertVal = certificateAdapter.fromJson(jr);
                        break;
                    case 1:
                        imageInsertVal = imageAdapter.fromJson(jr);
                        break;
                    case 2:
                        versionInsertVal = versionAdapter.fromJson(jr);
                        break;
                    case 3:
                        statusInsertVal = statusAdapter.fromJson(jr);
                        break;
                    // The unmatched key has not been consumed by selectName, so nextName reads it
                    // before skipValue discards its value, whether scalar, array or object.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            // Argument order must match the constructor (certificate, image, version, status);
            // swapping two strings would still compile yet mix up the fields.
            return new FirmwareDetailsValue(
                certificateInsertVal,
                imageInsertVal,
                versionInsertVal,
                statusInsertVal
            );
        }
    }
}
