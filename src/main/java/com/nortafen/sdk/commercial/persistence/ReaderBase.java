/*
 * Builds reader rows for SQLDelight. A ReaderFactory gets a creator producing PersistedReader.
 * That factory then yields a row mapper for joined rows, pairing each reader with an organization
 * from OrganizationBase.organizationFactory and wrapping both in ReaderWithOrg.
 */
package com.nortafen.sdk.commercial.persistence;

import com.squareup.sqldelight.RowMapper;
import com.nortafen.credential.db.Organization2;
import com.nortafen.credential.db.Reader2;

public abstract class ReaderBase implements Reader2 {
    public static final ReaderFactory<Reader2> readerFactory =
            new ReaderFactory<>(new ReaderCreator<Reader2>() {
                @Override
                public Reader2 create(String id,
                                      String name,
                                      String organization,
                                      String firmwareVersion,
                                      long isUpgradeAvailable) {
                    // Arguments pass straight through, so the checks for null id, name,
                    // organization or firmwareVersion happen in the PersistedReader constructor.
                    return new PersistedReader(id,
                            name,
                            organization,
                            firmwareVersion,
                            isUpgradeAvailable);
                }
            });

    /**
     * Row mapper for readers joined with their organization.
     */
    public static final RowMapper<ReaderWithOrgBase> readerWithOrgAdapter =
            readerFactory.mapper(new ReaderOrganizationCreator() {
                // Delegates to createWithOrg so every mapped row is a ReaderWithOrg, matching the
                // ReaderWithOrgBase type the mapper is declared to return.
                @Override
                public ReaderWithOrganization create(Reader2 Reader2, Organization2 organization) {
                    return createWithOrg(Reader2, organization);
                }

                public ReaderWithOrgBase createWithOrg(Reader2 Reader2, Organization2 organization) {
                    return new ReaderWithOrg(Reader2, organization);
                }
            }, OrganizationBase.organizationFactory);

    /**
     * Fixes the generic parameters to Reader2 and Organization2 so the mapper's result has a
     * concrete type to name.
     */
    public static abstract class ReaderWithOrgBase
            implements ReaderWithOrganization<Reader2, Organization2> {
    }
}
