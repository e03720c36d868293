/*
 * Converts an Authentication to and from a JSON object with the keys id, shared_secret,
 * certificate, dealer and user, and builds the concrete AuthenticationValue that reads return. The
 * adapter asks Moshi once, at construction, for one adapter per field and reuses them on every
 * call. toJson writes the fields in a fixed order, while fromJson takes keys in any order by
 * matching each one against a precompiled option list. Nested admin and user objects are handed to
 * the adapters Moshi supplies for GsonAutoValueAdmin and GsonAutoValueUser.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueAdmin;
import com.nortafen.sdk.commercial.network.values.GsonAutoValueUser;

import java.io.IOException;

/**
 * Concrete value type built by the adapter's fromJson; it only forwards its five fields to the
 * generated superclass in the same order.
 */
final class AuthenticationValue extends $AutoValue_Authentication {
    AuthenticationValue(String id, String sharedSecret, String certificate, GsonAutoValueAdmin admin, GsonAutoValueUser user) {
        super(id, sharedSecret, certificate, admin, user);
    }

    public static final class AuthenticationJsonAdapter extends JsonAdapter<Authentication> {
        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> sharedSecretAdapter;
        private final JsonAdapter<String> certificateAdapter;
        private final JsonAdapter<GsonAutoValueAdmin> adminAdapter;
        private final JsonAdapter<GsonAutoValueUser> userAdapter;
        /**
         * Looks the field adapters up once so each toJson and fromJson call reuses them instead of
         * fetching them per object.
         */
        public AuthenticationJsonAdapter(Moshi moshi) {
            idAdapter = moshi.adapter(String.class);
            sharedSecretAdapter = moshi.adapter(String.class);
            certificateAdapter = moshi.adapter(String.class);
            adminAdapter = moshi.adapter(GsonAutoValueAdmin.class);
            userAdapter = moshi.adapter(GsonAutoValueUser.class);
        }

        /**
         * The index of each key here is the case number used in fromJson, so reordering or
         * inserting a key without renumbering the switch would route values to the wrong field;
         * the JSON key dealer feeds the admin field.
         */
        private static final String[] NAMES = new String[] {
                "id",
                "shared_secret",
                "certificate",
                "dealer",
                "user"
        };

        /**
         * Compiled once from NAMES so that selectName can match keys against it on every read.
         */
        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, Authentication value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.toJson(jsonWriter, value.getId());
            jsonWriter.name("shared_secret");
            sharedSecretAdapter.toJson(jsonWriter, value.getSharedSecret());
            jsonWriter.name("certificate");
            certificateAdapter.toJson(jsonWriter, value.getCertificate());
            // The admin value is written under dealer, which is NAMES index 3, so a written object
            // reads back into the same admin field.
            jsonWriter.name("dealer");
            adminAdapter.toJson(jsonWriter, value.getAdmin());
            jsonWriter.name("user");
            userAdapter.toJson(jsonWriter, value.getUser());
            jsonWriter.endObject();
        }
        @Override
        public Authentication fromJson(JsonReader jr) throws IOException {
            // Fields missing from the input stay null in the result; when a key appears twice the
            // later value wins, because each case simply overwrites its local.
            jr.beginObject();
            String idInsertVal = null;
            String sharedSecretInsertVal = null;
            String certificateInsertVal = null;
            GsonAutoValueAdmin adminInsertVal = null;
            GsonAutoValueUser userInsertVal = null;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        idInsertVal = idAdapter.fromJson(jr);
                        break;
                    case 1:
                        sharedSecretInsertVal = sharedSecretAdapter.fromJson(jr);
                        break;
                    case 2:
                        certificateInsertVal = certificateAdapter.fromJson(jr);
                        break;
                    case 3:
                        adminInsertVal = adminAdapter.fromJson(jr);
                        break;
                    case 4:
                        userInsertVal = userAdapter.fromJson(jr);
                        break;
                    // selectName returns -1 without consuming an unmatched key, so nextName must
                    // run first; calling skipValue alone would treat the key as the value and
                    // leave the reader out of step.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            // The five values go to the constructor in the order its parameters are declared and
            // are not checked for null here.
            return new AuthenticationValue(
                idInsertVal,
                sharedSecretInsertVal,
                certificateInsertVal,
                adminInsertVal,
                userInsertVal
            );
        }
    }
}
