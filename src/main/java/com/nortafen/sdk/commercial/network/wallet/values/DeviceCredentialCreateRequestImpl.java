/*
 * Builds token requests and converts them to and from the one-key object {"token": ...} through a
 * Moshi adapter. write emits the token key whatever its value, and read scans every key of the
 * object, keeps the token and skips the rest.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class DeviceCredentialCreateRequestImpl extends $AutoValue_DeviceCredentialCreateRequest {
  DeviceCredentialCreateRequestImpl(String token) {
    super(token);
  }

  /**
   * The String adapter is fetched once in the constructor and reused for every call.
   */
  public static final class DeviceCredentialCreateRequestJsonAdapter extends JsonAdapter {
    private static final String[] NAMES = {"token"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> tokenAdapter;

    public DeviceCredentialCreateRequestJsonAdapter(Moshi moshi) {
      tokenAdapter = adapter(moshi, String.class);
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
      write(writer, (DeviceCredentialCreateRequest) value);
    }

    public void write(JsonWriter writer, DeviceCredentialCreateRequest o) throws IOException {
      writer.beginObject();
      writer.name(NAMES[0]);
      tokenAdapter.toJson(writer, o.getToken());
      writer.endObject();
    }

    public DeviceCredentialCreateRequest read(JsonReader reader) throws IOException {
      reader.beginObject();
      String token = null;

      while (reader.hasNext()) {
        // selectName returns 0 for "token" and -1 for anything else; an unmatched name is still
        // pending, so it and its value are skipped.
        switch (reader.selectName(OPTIONS)) {
          case 0 /* token */:
            token = tokenAdapter.fromJson(reader);
            break;

          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // A body without a token key produces a request whose token is null; with a repeated key,
      // the last value wins.
      return new DeviceCredentialCreateRequestImpl(token);
    }
  }
}
