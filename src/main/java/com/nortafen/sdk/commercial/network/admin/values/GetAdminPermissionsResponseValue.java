/*
 * Maps a GetAdminPermissionsResponse to and from a JSON object of seven string fields, and returns
 * the concrete GetAdminPermissionsResponseValue when reading. The seven String adapters are
 * obtained from Moshi once in the constructor. toJson writes every key in a fixed order, and
 * fromJson walks the object, matching each key against the precompiled OPTIONS to choose the local
 * it fills. The sharedSecret field travels under the JSON key device_shared_secret in both
 * directions.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Holds the parsed values; the constructor only forwards its seven strings to the generated
 * superclass.
 */
final class GetAdminPermissionsResponseValue extends $AutoValue_GetAdminPermissionsResponse {
    GetAdminPermissionsResponseValue(String id, String granteeId, String grantorId, String status, String permissionType, String certificate, String sharedSecret) {
        super(id, granteeId, grantorId, status, permissionType, certificate, sharedSecret);
    }

    public static final class GetAdminPermissionsResponseJsonAdapter extends JsonAdapter<GetAdminPermissionsResponse> {
        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> granteeIdAdapter;
        private final JsonAdapter<String> grantorIdAdapter;
        private final JsonAdapter<String> statusAdapter;
        private final JsonAdapter<String> permissionTypeAdapter;
        private final JsonAdapter<String> certificateAdapter;
        private final JsonAdapter<String> sharedSecretAdapter;
        public GetAdminPermissionsResponseJsonAdapter(Moshi moshi) {
            idAdapter = moshi.adapter(String.class);
            granteeIdAdapter = moshi.adapter(String.class);
            grantorIdAdapter = moshi.adapter(String.class);
            statusAdapter = moshi.adapter(String.class);
            permissionTypeAdapter = moshi.adapter(String.class);
            certificateAdapter = moshi.adapter(String.class);
            sharedSecretAdapter = moshi.adapter(String.class);
        }

        /**
         * Array position equals the switch case in fromJson, from id at 0 through
         * device_shared_secret at 6. The key here, the name written in toJson and the case label
         * must stay in step for a written object to read back into the same field.
         */
        private static final String[] NAMES = new String[] {
                "id",
                "grantee_id",
                "grantor_id",
                "status",
                "permission_type",
                "certificate",
                "device_shared_secret"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, GetAdminPermissionsResponse value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.toJson(jsonWriter, value.getId());
            jsonWriter.name("grantee_id");
            granteeIdAdapter.toJson(jsonWriter, value.getGranteeId());
            jsonWriter.name("grantor_id");
            grantorIdAdapter.toJson(jsonWriter, value.getGrantorId());
            jsonWriter.name("status");
            statusAdapter.toJson(jsonWriter, value.getStatus());
            jsonWriter.name("permission_type");
            permissionTypeAdapter.toJson(jsonWriter, value.getPermissionType());
            jsonWriter.name("certificate");
            certificateAdapter.toJson(jsonWriter, value.getCertificate());
            // Uses device_shared_secret, not shared_secret, so the output keeps the key that
            // fromJson accepts as index 6.
            jsonWriter.name("device_shared_secret");
            sharedSecretAdapter.toJson(jsonWriter, value.getSharedSecret());
            jsonWriter.endObject();
        }
        @Override
        public GetAdminPermissionsResponse fromJson(JsonReader jr) throws IOException {
            // Each local starts null, so a key absent from the input yields a null field, and a
            // repeated key overwrites its earlier value.
            jr.beginObject();
            String idInsertVal = null;
            String granteeIdInsertVal = null;
            String grantorIdInsertVal = null;
            String statusInsertVal = null;
            String permissionTypeInsertVal = null;
            String certificateInsertVal = null;
            String sharedSecretInsertVal = null;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        idInsertVal = idAdapter.fromJson(jr);
                        break;
                    case 1:
                        granteeIdInsertVal = granteeIdAdapter.fromJson(jr);
                        break;
                    case 2:
                        grantorIdInsertVal = grantorIdAdapter.fromJson(jr);
                        break;
                    case 3:
                        statusInsertVal = statusAdapter.fromJson(jr);
                        break;
                    case 4:
                        permissionTypeInsertVal = permissionTypeAdapter.fromJson(jr);
                        break;
                    case 5:
                        certificateInsertVal = certificateAdapter.fromJson(jr);
                        break;
                    // Index 6 is device_shared_secret, whose value lands in sharedSecret.
                    case 6:
                        sharedSecretInsertVal = sharedSecretAdapter.fromJson(jr);
                        break;
                    // selectName leaves an unknown key unread, so nextName consumes it before
                    // skipValue drops the value that follows.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            // Every argument is a String, so the compiler cannot catch a swapped pair; the order
            // must match the constructor's id, granteeId, grantorId, status, permissionType,
            // certificate, sharedSecret.
            return new GetAdminPermissionsResponseValue(
                idInsertVal,
                granteeIdInsertVal,
                grantorIdInsertVal,
                statusInsertVal,
                permissionTypeInsertVal,
                certificateInsertVal,
                sharedSecretInsertVal
            );
        }
    }
}
