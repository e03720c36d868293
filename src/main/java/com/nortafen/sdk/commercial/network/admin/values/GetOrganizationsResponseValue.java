/*
 * Wraps a list of Organization under a single items key, converting a GetOrganizationsResponse to
 * JSON and reading it back into a GetOrganizationsResponseValue. The list adapter is built once
 * from a parameterised List<Organization> type, so Moshi handles the array and passes each element
 * to the adapter it holds for Organization.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class GetOrganizationsResponseValue extends $AutoValue_GetOrganizationsResponse {
    GetOrganizationsResponseValue(List<Organization> items) {
        super(items);
    }

    public static final class GetOrganizationsResponseJsonAdapter extends JsonAdapter<GetOrganizationsResponse> {
        private final JsonAdapter<List<Organization>> itemsAdapter;
        public GetOrganizationsResponseJsonAdapter(Moshi moshi) {
            // A parameterised type is needed because List.class alone carries no element type, and
            // Moshi would not convert the elements to Organization.
            itemsAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, Organization.class));
        }

        private static final String[] NAMES = new String[] {
                "items"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, GetOrganizationsResponse value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("items");
            itemsAdapter.toJson(jsonWriter, value.getItems());
            jsonWriter.endObject();
        }
        @Override
        public GetOrganizationsResponse fromJson(JsonReader jr) throws IOException {
            // An object with no items key yields a response whose list is null, not empty.
            jr.beginObject();
            List<Organization> itemsInsertVal = null;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        itemsInsertVal = itemsAdapter.fromJson(jr);
                        break;
                    // An unmatched key is not consumed by selectName, so nextName reads it before
                    // skipValue discards the value.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            return new GetOrganizationsResponseValue(
                itemsInsertVal
            );
        }
    }
}
