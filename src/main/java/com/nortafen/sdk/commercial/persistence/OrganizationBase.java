/*
 * Exposes the one shared factory that turns organization rows into PersistedOrganization values.
 * The credential and reader join mappers reuse this factory.
 */
package com.nortafen.sdk.commercial.persistence;

import com.nortafen.credential.db.Organization2;

public abstract class OrganizationBase implements Organization2 {

    /**
     * Factory for organizations.
     */
    public static final OrganizationFactory<Organization2> organizationFactory =
            new OrganizationFactory<>(new OrganizationCreator<Organization2>() {
                @Override
                public Organization2 create(String id, String name) {
                    // Passes id and name through unchanged; the PersistedOrganization constructor
                    // throws if either is null.
                    return new PersistedOrganization(id, name);
                }
            });
}
