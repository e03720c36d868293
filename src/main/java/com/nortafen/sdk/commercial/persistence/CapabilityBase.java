/*
 * Wires capability rows into SQLDelight: a creator that builds PersistedCapability values, two
 * column adapters that store the type and status enums as lowercase text, and a row mapper taken
 * from a CapabilityFactory built from those three. Static fields initialize in declaration order,
 * so the creator and adapters must stay above capabilityFormat, which must stay above
 * capabilityAdapter.
 */
package com.nortafen.sdk.commercial.persistence;

import com.squareup.sqldelight.ColumnAdapter;
import com.squareup.sqldelight.RowMapper;
import com.nortafen.credential.db.Capability;
import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityStatus;
import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityType;

import java.util.Locale;

public abstract class CapabilityBase implements Capability {
    /**
     * Passes each row's values straight to PersistedCapability, whose constructor rejects a null
     * type or status.
     */
    private static final CapabilityCreator<Capability> capabilityFactory = new CapabilityCreator<Capability>() {
        @Override
        public Capability create(String device_credential, CapabilityType type, CapabilityStatus status) {
            return new PersistedCapability(device_credential, type, status);
        }
    };

    // Define Column Adapters
    private static final ColumnAdapter<CapabilityType, String> capabilityTypeAdapter = new ColumnAdapter<CapabilityType, String>() {
        @Override
        public CapabilityType decode(String s) {
            // Uppercasing with Locale.ROOT undoes encode's lowercasing whatever the device locale
            // is. For example, stored "x" becomes constant X, and valueOf throws for text that
            // matches no constant.
            return CapabilityType.valueOf(s.toUpperCase(Locale.ROOT));
        }

        @Override
        public String encode(CapabilityType capabilityType) {
            // Lowercasing the enum's toString under Locale.ROOT gives stored text that decode can
            // read back.
            return capabilityType.toString().toLowerCase(Locale.ROOT);
        }
    };

    private static final ColumnAdapter<CapabilityStatus, String> capabilityStatusAdapter = new ColumnAdapter<CapabilityStatus, String>() {
        @Override
        public CapabilityStatus decode(String s) {
            // Reads status text the same way as the type adapter above, so both columns use the
            // same case convention.
            return CapabilityStatus.valueOf(s.toUpperCase(Locale.ROOT));
        }

        @Override
        public String encode(CapabilityStatus capabilityStatus) {
            return capabilityStatus.toString().toLowerCase(Locale.ROOT);
        }
    };


    /**
     * Factory for capabilities, using the column adapters above.
     */
    public static final CapabilityFactory<Capability> capabilityFormat =
            new CapabilityFactory<>(capabilityFactory, capabilityTypeAdapter, capabilityStatusAdapter);

    /**
     * Row mapper for capabilities.
     */
    public static final RowMapper<Capability> capabilityAdapter = capabilityFormat.mapper();
}
