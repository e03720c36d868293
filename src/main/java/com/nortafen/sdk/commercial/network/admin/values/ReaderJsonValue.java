/*
 * Serialises a ReaderJson, made of four strings and an upgrade flag, to a JSON object, and parses
 * such an object into a ReaderJsonValue. The constructor fetches one adapter per field from Moshi,
 * including a primitive boolean adapter for upgrade_available. toJson writes all five keys in a
 * fixed order, and fromJson matches keys through the precompiled OPTIONS, so input order is free
 * and unknown keys are skipped.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Concrete value built by fromJson; forwards its five arguments unchanged to the generated
 * superclass.
 */
final class ReaderJsonValue extends $AutoValue_ReaderJson {
    ReaderJsonValue(String id, String organizationId, String name, String firmwareVersion, boolean upgradeAvailable) {
        super(id, organizationId, name, firmwareVersion, upgradeAvailable);
    }

    public static final class ReaderJsonJsonAdapter extends JsonAdapter<ReaderJson> {
        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> organizationIdAdapter;
        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<String> firmwareVersionAdapter;
        private final JsonAdapter<Boolean> upgradeAvailableAdapter;
        public ReaderJsonJsonAdapter(Moshi moshi) {
            idAdapter = moshi.adapter(String.class);
            organizationIdAdapter = moshi.adapter(String.class);
            nameAdapter = moshi.adapter(String.class);
            firmwareVersionAdapter = moshi.adapter(String.class);
            // Boolean.TYPE asks Moshi for the adapter of primitive boolean, the type the upgrade
            // flag has in the constructor.
            upgradeAvailableAdapter = moshi.adapter(Boolean.TYPE);
        }

        /**
         * Array index equals the case label, with upgrade_available at 4, so inserting a key
         * before it means renumbering the switch.
         */
        private static final String[] NAMES = new String[] {
                "id",
                "organization_id",
                "name",
                "firmware_version",
                "upgrade_available"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, ReaderJson value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.toJson(jsonWriter, value.getId());
            jsonWriter.name("organization_id");
            organizationIdAdapter.toJson(jsonWriter, value.getOrganizationId());
            jsonWriter.name("name");
            nameAdapter.toJson(jsonWriter, value.getName());
            jsonWriter.name("firmware_version");
            firmwareVersionAdapter.toJson(jsonWriter, value.getFirmwareVersion());
            jsonWriter.name("upgrade_available");
            // isUpgradeAvailable is autoboxed to Boolean for the adapter.
            upgradeAvailableAdapter.toJson(jsonWriter, value.isUpgradeAvailable());
            jsonWriter.endObject();
        }
        @Override
        public ReaderJson fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            String idInsertVal = null;
            String organizationIdInsertVal = null;
            String nameInsertVal = null;
            String firmwareVersionInsertVal = null;
            // Starts false rather than null because the field is primitive, so an object without
            // upgrade_available yields false.
            boolean upgradeAvailableInsertVal = false;
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        idInsertVal = idAdapter.fromJson(jr);
                        break;
                    case 1:
                        organizationIdInsertVal = organizationIdAdapter.fromJson(jr);
                        break;
                    case 2:
                        nameInsertVal = nameAdapter.fromJson(jr);
                        break;
                    case 3:
                        firmwareVersionInsertVal = firmwareVersionAdapter.fromJson(jr);
                        break;
                    case 4:
                        // The Boolean returned by the adapter is unboxed into the primitive local
                        // here.
                        upgradeAvailableInsertVal = upgradeAvailableAdapter.fromJson(jr);
                        break;
                    // Because selectName leaves an unknown key unread, nextName must consume it
                    // before skipValue drops its value.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            // The first four arguments are all Strings, so their order must be matched to the
            // constructor by hand.
            return new ReaderJsonValue(
                idInsertVal,
                organizationIdInsertVal,
                nameInsertVal,
                firmwareVersionInsertVal,
                upgradeAvailableInsertVal
            );
        }
    }
}
