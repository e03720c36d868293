/*
 * Wraps a list of ReaderJson under a single items key, converting a GetReadersResponse to JSON and
 * reading it back into a GetReadersResponseValue. The list adapter is built once from a
 * parameterised List<ReaderJson> type, so Moshi reads the array and passes each element to its
 * ReaderJson adapter.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class GetReadersResponseValue extends $AutoValue_GetReadersResponse {
    GetReadersResponseValue(List<ReaderJson> items) {
        super(items);
    }

    public static final class GetReadersResponseJsonAdapter extends JsonAdapter<GetReadersResponse> {
        private final JsonAdapter<List<ReaderJson>> itemsAdapter;
        public GetReadersResponseJsonAdapter(Moshi moshi) {
            // The element type must be spelled out with Types.newParameterizedType; a raw List
            // would leave the elements unconverted to ReaderJson.
            itemsAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, ReaderJson.class));
        }

        private static final String[] NAMES = new String[] {
                "items"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, GetReadersResponse value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("items");
            itemsAdapter.toJson(jsonWriter, value.getItems());
            jsonWriter.endObject();
        }
        @Override
        public GetReadersResponse fromJson(JsonReader jr) throws IOException {
            // If the items key never appears, the response is built with a null list rather than
            // an empty one.
            jr.beginObject();
            List<ReaderJson> itemsInsertVal = null;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        itemsInsertVal = itemsAdapter.fromJson(jr);
                        break;
                    // nextName consumes the key that selectName left unread, keeping the reader
                    // aligned before the value is skipped.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            return new GetReadersResponseValue(
                itemsInsertVal
            );
        }
    }
}
