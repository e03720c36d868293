/*
 * Builds permissions and converts them to and from the object with keys id, expiry, entity_id,
 * certificate and shared_secret through a Moshi adapter. Only expiry is optional: its adapter
 * tolerates JSON null and write omits it when null, while the other four keys are always written.
 * read fills one local per key, skips anything unknown and builds the permission once the object
 * ends.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class PermissionImpl extends $AutoValue_Permission {
  PermissionImpl(String id, String expiry, String hardwareId, String certificate, String sharedSecret) {
    super(id, expiry, hardwareId, certificate, sharedSecret);
  }

  public static final class PermissionJsonAdapter extends JsonAdapter {
    /**
     * Array positions double as the case numbers in read and the indexes in write; entry 2 is
     * entity_id, which feeds hardwareId.
     */
    private static final String[] NAMES = {"id", "expiry", "entity_id", "certificate", "shared_secret"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> expiryAdapter;
    private final JsonAdapter<String> hardwareIdAdapter;
    private final JsonAdapter<String> certificateAdapter;
    private final JsonAdapter<String> sharedSecretAdapter;

    public PermissionJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, String.class);
      // nullSafe turns a JSON null expiry into a null value rather than handing it to the String
      // adapter.
      expiryAdapter = adapter(moshi, String.class).nullSafe();
      hardwareIdAdapter = adapter(moshi, String.class);
      certificateAdapter = adapter(moshi, String.class);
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
      write(writer, (Permission) value);
    }

    public void write(JsonWriter writer, Permission o) throws IOException {
      writer.beginObject();
      writer.name(NAMES[0]);
      idAdapter.toJson(writer, o.getId());
      // A null expiry is left out of the output rather than written as a null value.
      if (o.getExpiry() != null) {
        writer.name(NAMES[1]);
        expiryAdapter.toJson(writer, o.getExpiry());
      }
      writer.name(NAMES[2]);
      hardwareIdAdapter.toJson(writer, o.getHardwareId());
      writer.name(NAMES[3]);
      certificateAdapter.toJson(writer, o.getCertificate());
      writer.name(NAMES[4]);
      sharedSecretAdapter.toJson(writer, o.getSharedSecret());
      writer.endObject();
    }

    public Permission read(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      String expiry = null;
      String hardwareId = null;
      String certificate = null;
      String sharedSecret = null;

      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0 /* id */:
            id = idAdapter.fromJson(reader);
            break;

          case 1 /* expiry */:
            expiry = expiryAdapter.fromJson(reader);
            break;

          case 2 /* hardwareId */:
            hardwareId = hardwareIdAdapter.fromJson(reader);
            break;

          case 3 /* certificate */:
            certificate = certificateAdapter.fromJson(reader);
            break;

          case 4 /* sharedSecret */:
            sharedSecret = sharedSecretAdapter.fromJson(reader);
            break;

          // Unknown keys are skipped name first, then value, because selectName does not consume a
          // non-matching name.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Missing keys reach the constructor as null, and duplicated keys keep their last value.
      return new PermissionImpl(id, expiry, hardwareId, certificate, sharedSecret);
    }
  }
}
