/*
 * Builds device credentials and converts them to and from their nine-key JSON object through a
 * Moshi adapter. The adapter creates one sub-adapter per field up front. write then emits keys in
 * the fixed NAMES order, and read fills a local per key before calling the constructor once at the
 * end. Five values (facility code, card number, credential data, its bit length and label) are
 * optional: write leaves them out when null and their adapters accept JSON null on read, while id,
 * credential type, organization and capabilities are always written.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class DeviceCredentialImpl extends $AutoValue_DeviceCredential {
  DeviceCredentialImpl(String id,
                       CredentialType credentialType,
                       String facilityCode,
                       String cardNumber,
                       String credentialData,
                       Integer credentialDataBitLength,
                       String label,
                       Organization organization,
                       List<Capability> capabilities) {
    super(id, credentialType, facilityCode, cardNumber, credentialData, credentialDataBitLength, label, organization,
        capabilities);
  }

  public static final class DeviceCredentialJsonAdapter extends JsonAdapter {
    /**
     * Positions in this array are the case numbers in read and the NAMES indexes in write, so
     * entries may only be appended, or all three places changed together.
     */
    private static final String[] NAMES = {"id", "credential_type", "facility_code", "card_number", "credential_data",
        "credential_data_bit_length", "label", "organization", "capabilities"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<CredentialType> credentialTypeAdapter;
    private final JsonAdapter<String> facilityCodeAdapter;
    private final JsonAdapter<String> cardNumberAdapter;
    private final JsonAdapter<String> credentialDataAdapter;
    private final JsonAdapter<Integer> credentialDataBitLengthAdapter;
    private final JsonAdapter<String> labelAdapter;
    private final JsonAdapter<Organization> organizationAdapter;
    private final JsonAdapter<List<Capability>> capabilitiesAdapter;

    public DeviceCredentialJsonAdapter(Moshi moshi) {
      idAdapter = adapter(moshi, String.class);
      // Looked up from the Moshi instance, so the enum's wire form depends on which adapter that
      // instance has registered for CredentialType.
      credentialTypeAdapter = adapter(moshi, CredentialType.class);
      // nullSafe makes these adapters return null for a JSON null instead of passing it to the
      // wrapped adapter, matching the optional fields skipped in write.
      facilityCodeAdapter = adapter(moshi, String.class).nullSafe();
      cardNumberAdapter = adapter(moshi, String.class).nullSafe();
      credentialDataAdapter = adapter(moshi, String.class).nullSafe();
      credentialDataBitLengthAdapter = adapter(moshi, Integer.class).nullSafe();
      labelAdapter = adapter(moshi, String.class).nullSafe();
      organizationAdapter = adapter(moshi, Organization.class);
      // List<Capability> needs a parameterised Type built with Types, so that Moshi picks a list
      // adapter whose elements use the Capability adapter.
      capabilitiesAdapter = adapter(moshi, Types.newParameterizedType(List.class, new Type[]{Capability.class}));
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
      write(writer, (DeviceCredential) value);
    }

    public void write(JsonWriter writer, DeviceCredential o) throws IOException {
      writer.beginObject();
      writer.name(NAMES[0]);
      idAdapter.toJson(writer, o.getId());
      writer.name(NAMES[1]);
      credentialTypeAdapter.toJson(writer, o.getCredentialType());
      // Optional keys are omitted entirely rather than written as null, so an object read back
      // without them yields the same null values.
      if (o.getFacilityCode() != null) {
        writer.name(NAMES[2]);
        facilityCodeAdapter.toJson(writer, o.getFacilityCode());
      }
      if (o.getCardNumber() != null) {
        writer.name(NAMES[3]);
        cardNumberAdapter.toJson(writer, o.getCardNumber());
      }
      if (o.getCredentialData() != null) {
        writer.name(NAMES[4]);
        credentialDataAdapter.toJson(writer, o.getCredentialData());
      }
      if (o.getCredentialDataBitLength() != null) {
        writer.name(NAMES[5]);
        credentialDataBitLengthAdapter.toJson(writer, o.getCredentialDataBitLength());
      }
      if (o.getLabel() != null) {
        writer.name(NAMES[6]);
        labelAdapter.toJson(writer, o.getLabel());
      }
      // Organization and capabilities are written without a null check, so their adapters receive
      // whatever the getters return.
      writer.name(NAMES[7]);
      organizationAdapter.toJson(writer, o.getOrganization());
      writer.name(NAMES[8]);
      capabilitiesAdapter.toJson(writer, o.getCapabilities());
      writer.endObject();
    }

    public DeviceCredential read(JsonReader reader) throws IOException {
      reader.beginObject();
      String id = null;
      CredentialType credentialType = null;
      String facilityCode = null;
      String cardNumber = null;
      String credentialData = null;
      Integer credentialDataBitLength = null;
      String label = null;
      Organization organization = null;
      List<Capability> capabilities = null;

      while (reader.hasNext()) {
        // Keys may arrive in any order; each match replaces the local, so a duplicated key keeps
        // its last value.
        switch (reader.selectName(OPTIONS)) {
          case 0 /* id */:
            id = idAdapter.fromJson(reader);
            break;

          case 1 /* credentialType */:
            credentialType = credentialTypeAdapter.fromJson(reader);
            break;

          case 2 /* facilityCode */:
            facilityCode = facilityCodeAdapter.fromJson(reader);
            break;

          case 3 /* cardNumber */:
            cardNumber = cardNumberAdapter.fromJson(reader);
            break;

          case 4 /* credentialData */:
            credentialData = credentialDataAdapter.fromJson(reader);
            break;

          case 5 /* credentialDataBitLength */:
            credentialDataBitLength = credentialDataBitLengthAdapter.fromJson(reader);
            break;

          case 6 /* label */:
            label = labelAdapter.fromJson(reader);
            break;

          case 7 /* organization */:
            organization = organizationAdapter.fromJson(reader);
            break;

          case 8 /* capabilities */:
            capabilities = capabilitiesAdapter.fromJson(reader);
            break;

          // selectName leaves an unknown key unread, so both the name and its value are skipped to
          // move to the next entry.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Any key absent from the input is passed as null here, including the ones write always
      // emits.
      return new DeviceCredentialImpl(id, credentialType, facilityCode, cardNumber, credentialData, credentialDataBitLength,
          label, organization, capabilities);
    }
  }
}
