/*
 * Converts a PostReaderSessionsResponse, which carries one optional Permission, to and from a JSON
 * object with a single permission key, building a PostReaderSessionsResponseValue when reading.
 * The Permission adapter comes from Moshi wrapped in nullSafe, so the nested object may be absent
 * or null.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.wallet.values.Permission;

import java.io.IOException;

final class PostReaderSessionsResponseValue extends $AutoValue_PostReaderSessionsResponse {
    PostReaderSessionsResponseValue(Permission permission) {
        super(permission);
    }

    public static final class PostReaderSessionsResponseJsonAdapter extends JsonAdapter<PostReaderSessionsResponse> {
        private final JsonAdapter<Permission> permissionAdapter;
        public PostReaderSessionsResponseJsonAdapter(Moshi moshi) {
            // nullSafe lets a JSON null under permission read as a Java null instead of being
            // handed to the Permission adapter.
            permissionAdapter = moshi.adapter(Permission.class).nullSafe();
        }

        private static final String[] NAMES = new String[] {
                "permission"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, PostReaderSessionsResponse value) throws IOException {
            jsonWriter.beginObject();
            // A null permission produces an empty object {} rather than a permission key holding
            // null.
            Permission permissionValue = value.getPermission();
            if (permissionValue != null) {
                jsonWriter.name("permission");
                permissionAdapter.toJson(jsonWriter, permissionValue);
            }
            jsonWriter.endObject();
        }
        @Override
        public PostReaderSessionsResponse fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            // Stays null when the key is missing or its value is null.
            Permission permissionInsertVal = null;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        permissionInsertVal = permissionAdapter.fromJson(jr);
                        break;
                    // The key is still pending after a failed selectName, so nextName reads it
                    // before skipValue skips the whole value.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            return new PostReaderSessionsResponseValue(
                permissionInsertVal
            );
        }
    }
}
