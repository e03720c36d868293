/*
 * Builds device credential rows for SQLDelight. A DeviceCredentialFactory gets a creator producing
 * PersistedDeviceCredential and a DeviceCredentialTypeAdapter for the credential_type column. That
 * factory then yields a row mapper for joined rows, pairing each credential with an organization
 * built through OrganizationBase.organizationFactory and wrapping both in CredentialWithOrg.
 */
package com.nortafen.sdk.commercial.persistence;

import com.squareup.sqldelight.RowMapper;
import com.nortafen.credential.db.DeviceCredential2;
import com.nortafen.credential.db.Organization2;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;

public abstract class CredentialBase implements DeviceCredential2 {

    public static final DeviceCredentialFactory<DeviceCredential2> credentialFactory =
            new DeviceCredentialFactory<>(new DeviceCredentialCreator<DeviceCredential2>() {
                @Override
                public DeviceCredential2 create(String id, String organization,
                                                DeviceCredential.CredentialType credential_type, final String facility_code,
                                                String card_number, String credential_data,
                                                Integer credential_data_bit_length, String label) {
                    // The values are passed on unchanged. PersistedDeviceCredential's constructor
                    // is where a null id or credential_type is rejected.
                    return new PersistedDeviceCredential(id, organization, credential_type,
                            facility_code, card_number, credential_data,
                            credential_data_bit_length, label);
                }
            }, new DeviceCredentialTypeAdapter());

    /**
     * Row mapper for device credentials joined with their organization.
     */
    public static final RowMapper<CredentialWithOrgBase> credentialWithOrgAdapter =
            credentialFactory.mapper(
                    new DeviceCredentialOrganizationCreator() {
                        // The interface method returns the broader
                        // DeviceCredentialWithOrganization and delegates to createWithOrg. That
                        // way every mapped row is a CredentialWithOrg, matching the mapper's
                        // CredentialWithOrgBase result type.
                        @Override
                        public DeviceCredentialWithOrganization create(DeviceCredential2 deviceCredential, Organization2 organization) {
                            return createWithOrg(deviceCredential, organization);
                        }

                        public CredentialWithOrgBase createWithOrg(DeviceCredential2 deviceCredential, Organization2 organization) {
                            return new CredentialWithOrg(deviceCredential, organization);
                        }
                    }, OrganizationBase.organizationFactory);

    /**
     * Fixes the generic parameters to DeviceCredential2 and Organization2 so the mapper's result
     * has a concrete type to name.
     */
    public static abstract class CredentialWithOrgBase
            implements DeviceCredentialWithOrganization<DeviceCredential2, Organization2> {
    }
}
