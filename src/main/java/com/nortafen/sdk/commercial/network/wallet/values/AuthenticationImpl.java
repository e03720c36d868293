/*
 * Builds Authentication values and converts them to and from the JSON object with keys "id" and
 * "shared_secret" through a Moshi adapter. Reading walks the object once, matches each key against
 * a fixed name table and fills locals that start as null. Writing emits both keys in table order.
 * The generic fromJson and toJson overrides only delegate to the typed read and write methods.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AuthenticationImpl extends $AutoValue_Authentication {
  AuthenticationImpl(String id, String sharedSecret) {
    super(id, sharedSecret);
  }

  /**
   * Both sub-adapters are plain String adapters fetched once from the Moshi instance in the
   * constructor and reused on every call.
   */
  public static final class AuthenticationJsonAdapter extends JsonAdapter {
    private static final String[] NAMES = {"id", "shared_secret"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> sharedSecretAdapter;

    public AuthenticationJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, String.class);
      sharedSecretAdapter = adapter(moshi, String.class);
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
      write(writer, (Authentication) value);
    }

    /**
     * Both keys are always written, even when a getter returns null, so the String adapter
     * receives the null value.
     */
    public void write(JsonWriter writer, Authentication o) throws IOException {
      writer.beginObject();
      writer.name(NAMES[0]);
      idAdapter.toJson(writer, o.getId());
      writer.name(NAMES[1]);
      sharedSecretAdapter.toJson(writer, o.getSharedSecret());
      writer.endObject();
    }

    public Authentication read(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      String sharedSecret = null;

      while (reader.hasNext()) {
        // selectName returns the index of the matching NAMES entry, or -1 for any other key, so
        // these case numbers must stay in step with that array's order.
        switch (reader.selectName(OPTIONS)) {
          case 0 /* id */:
            id = idAdapter.fromJson(reader);
            break;

          case 1 /* sharedSecret */:
            sharedSecret = sharedSecretAdapter.fromJson(reader);
            break;

          // selectName does not consume an unrecognised name, so the name and then its value are
          // skipped to leave the reader on the next entry.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Keys absent from the input reach the constructor as null, and a repeated key keeps its
      // last value.
      return new AuthenticationImpl(id, sharedSecret);
    }
  }
}
