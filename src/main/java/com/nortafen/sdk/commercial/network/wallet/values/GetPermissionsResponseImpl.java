/*
 * Builds permission list responses and converts them to and from {"items": [...]} through a Moshi
 * adapter. Each element passes through the Permission adapter that the Moshi instance resolves for
 * List<Permission>. read accepts keys in any order, keeps only items and skips the rest.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class GetPermissionsResponseImpl extends $AutoValue_GetPermissionsResponse {
  GetPermissionsResponseImpl(List<Permission> items) {
    super(items);
  }

  public static final class GetPermissionsResponseJsonAdapter extends JsonAdapter {
    private static final String[] NAMES = {"items"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<List<Permission>> itemsAdapter;

    public GetPermissionsResponseJsonAdapter(Moshi moshi) {
      // The parameterised type is what lets Moshi pick a list adapter with Permission elements
      // instead of an untyped list.
      itemsAdapter = adapter(moshi, Types.newParameterizedType(List.class, new Type[]{Permission.class}));
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
      return read(reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
      write(writer, (GetPermissionsResponse) value);
    }

    public void write(JsonWriter writer, GetPermissionsResponse o) throws IOException {
      writer.beginObject();
      writer.name(NAMES[0]);
      itemsAdapter.toJson(writer, o.getItems());
      writer.endObject();
    }

    public GetPermissionsResponse read(JsonReader reader) throws IOException {
      reader.beginObject();
      List<Permission> items = null;

      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0 /* items */:
            // A repeated items key replaces the earlier list.
            items = itemsAdapter.fromJson(reader);
            break;

          // selectName returns -1 without consuming an unknown name, so skipName and then
          // skipValue move past that whole entry.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Without an items key, the response holds null items rather than an empty list.
      return new GetPermissionsResponseImpl(items);
    }
  }
}
