/*
 * Adds a Moshi JSON adapter between ProductBase and ProductImpl. The adapter holds one delegate
 * adapter per field and writes an object with the five keys in a fixed order. When reading, it
 * matches keys against precomputed options and collects values in locals, then builds a
 * ProductImpl, whose constructor applies the null checks.
 */
package com.nortafen.sdk.commercial.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.UUID;

abstract class ProductValue extends ProductBase {
    ProductValue(UUID id, String name, Organization organization, String version, boolean upgradeAvailable) {
        super(id, name, organization, version, upgradeAvailable);
    }

    public static final class ProductJsonAdapter extends JsonAdapter<Product> {
        private static final String[] NAMES = new String[]{"id", "name", "organization", "version", "upgradeAvailable"};
        /**
         * Option indexes follow the NAMES order, so selectName returns 0 for id through 4 for
         * upgradeAvailable; the switch in readProduct depends on that order.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
        private final JsonAdapter<UUID> idAdapter;
        private final JsonAdapter<String> nameAdapter;
        private final JsonAdapter<Organization> organizationAdapter;
        private final JsonAdapter<String> versionAdapter;
        private final JsonAdapter<Boolean> upgradeAvailableAdapter;

        public ProductJsonAdapter(Moshi moshi) {
            this.idAdapter = this.createAdapter(moshi, UUID.class);
            this.nameAdapter = this.createAdapter(moshi, String.class);
            this.organizationAdapter = this.createAdapter(moshi, Organization.class);
            this.versionAdapter = this.createAdapter(moshi, String.class);
            // Boolean.TYPE requests Moshi's adapter for the primitive boolean rather than the
            // boxed type.
            this.upgradeAvailableAdapter = this.createAdapter(moshi, Boolean.TYPE);
        }

        /**
         * A raw-typed helper lets one method fill all the typed adapter fields; each assignment is
         * unchecked and relies on the requested type matching the field's type argument.
         */
        private JsonAdapter createAdapter(Moshi moshi, Type type) {
            return moshi.<Object>adapter(type);
        }

        @Override
        public Product fromJson(JsonReader reader) throws IOException {
            // Only forwards to readProduct; toJson likewise forwards to writeProduct.
            return readProduct(reader);
        }

        public void writeProduct(JsonWriter writer, Product value) throws IOException {
            writer.beginObject();
            writer.name("id");
            this.idAdapter.toJson(writer, value.getId());
            writer.name("name");
            this.nameAdapter.toJson(writer, value.getName());
            writer.name("organization");
            this.organizationAdapter.toJson(writer, value.getOrganization());
            writer.name("version");
            this.versionAdapter.toJson(writer, value.getVersion());
            writer.name("upgradeAvailable");
            this.upgradeAvailableAdapter.toJson(writer, Boolean.valueOf(value.isUpgradeAvailable()));
            writer.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, Product value) throws IOException {
            writeProduct(writer, value);
        }

        public Product readProduct(JsonReader reader) throws IOException {
            reader.beginObject();
            // A missing key leaves its local null, or false for the flag; a missing id, name,
            // organization or version then makes the ProductImpl constructor throw
            // NullPointerException, while a missing flag simply defaults to false.
            UUID id = null;
            String name = null;
            Organization organization = null;
            String version = null;
            boolean upgradeAvailable = false;

            // A repeated key overwrites the earlier value, so the last occurrence wins.
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case -1:
                        // unknown property: skip its name and value
                        reader.nextName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.idAdapter.fromJson(reader);
                        break;
                    case 1:
                        name = this.nameAdapter.fromJson(reader);
                        break;
                    case 2:
                        organization = this.organizationAdapter.fromJson(reader);
                        break;
                    case 3:
                        version = this.versionAdapter.fromJson(reader);
                        break;
                    case 4:
                        // The delegate returns a boxed Boolean, which is unboxed here into the
                        // local flag.
                        upgradeAvailable = this.upgradeAvailableAdapter.fromJson(reader).booleanValue();
                }
            }

            // endObject consumes the closing brace, which leaves the reader positioned after this
            // product for the caller.
            reader.endObject();
            // Built as a ProductImpl, so JSON-read products can also be parceled and compare equal
            // to created ones with the same values.
            return new ProductImpl(id, name, organization, version, upgradeAvailable);
        }
    }
}
