/*
 * Supplies the JSON adapter for Organization, whose objects hold an id and an optional name.
 * OrganizationBase sits between the generated $$AutoValue_Organization and the Parcelable
 * OrganizationValue that fromJson actually builds. Because the base is abstract, reading always
 * produces an OrganizationValue; the name is treated as optional in both directions while id is
 * written unconditionally.
 */
package com.nortafen.sdk.commercial.network.admin.values;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class OrganizationBase extends $$AutoValue_Organization {
    OrganizationBase(String id, String name) {
        super(id, name);
    }

    public static final class OrganizationJsonAdapter extends JsonAdapter<Organization> {
        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<String> nameAdapter;
        public OrganizationJsonAdapter(Moshi moshi) {
            idAdapter = moshi.adapter(String.class);
            // nullSafe makes the name adapter read a JSON null as a Java null and write null as
            // null, in keeping with name being optional.
            nameAdapter = moshi.adapter(String.class).nullSafe();
        }

        private static final String[] NAMES = new String[] {
                "id",
                "name"
        };

        private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of(NAMES);

        @Override
        public void toJson(JsonWriter jsonWriter, Organization value) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.toJson(jsonWriter, value.getId());
            // A null name omits the name key entirely rather than writing null, so an unnamed
            // organization with id "7" is written as {"id":"7"}.
            String nameValue = value.getName();
            if (nameValue != null) {
                jsonWriter.name("name");
                nameAdapter.toJson(jsonWriter, nameValue);
            }
            jsonWriter.endObject();
        }
        @Override
        public Organization fromJson(JsonReader jr) throws IOException {
            jr.beginObject();
            String idInsertVal = null;
            String nameInsertVal = null;
            // A missing or null name leaves nameInsertVal null; id also stays null if its key is
            // absent.
            while (jr.hasNext()) {
                switch (jr.selectName(OPTIONS)) {
                    case 0:
                        idInsertVal = idAdapter.fromJson(jr);
                        break;
                    case 1:
                        nameInsertVal = nameAdapter.fromJson(jr);
                        break;
                    // selectName does not consume an unmatched key, so it is read with nextName
                    // and its value is skipped.
                    default:
                        // unknown name: skip it and its value
                        jr.nextName();
                        jr.skipValue();
                        break;
                }
            }
            jr.endObject();
            // Returns the Parcelable subclass so that parsed organizations can be passed through a
            // Parcel.
            return new OrganizationValue(
                idInsertVal,
                nameInsertVal
            );
        }
    }
}
