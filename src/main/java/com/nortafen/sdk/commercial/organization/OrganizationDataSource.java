/*
 * Persists organizations by id and name to SQLite and reads them all back as network Organization
 * values. The inherited insert writer gets one bound statement per organization from
 * createInsertStatement. get runs one cursor query over the stored organizations and maps each row
 * through the generated mapper.
 */
package com.nortafen.sdk.commercial.organization;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.nortafen.credential.db.Organization2;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.session.CursorQuery;
import com.nortafen.sdk.commercial.persistence.OrganizationBase;
import com.nortafen.sdk.common.sync.AbstractInsertWriter;
import com.nortafen.sdk.common.sync.SyncableDataSource;

import io.reactivex.Maybe;

import java.util.List;

public class OrganizationDataSource
        extends AbstractInsertWriter<Organization>
        implements SyncableDataSource<List<Organization>> {

    /**
     * A single insert statement reused for every organization; each bind replaces the previous
     * values.
     */
    private final Organization2.InsertOrganization organizationStatement;

    public OrganizationDataSource(SupportSQLiteDatabase database) {
        super(database);

        organizationStatement = new Organization2.InsertOrganization(database);
    }

    @Override
    protected SupportSQLiteStatement createInsertStatement(Organization organization) {
        // Only the id and the name are bound; a nameless organization gets an empty name, as the
        // column is NOT NULL.
        organizationStatement.bind(organization.getId(), organization.getName() == null ? "" : organization.getName());

        return organizationStatement;
    }

    /**
     * Reads every stored organization in one query. Each row is mapped first to the generated
     * Organization2 model and then rebuilt with Organization.of from its id and name, so only
     * those two columns reach callers.
     */
    @Override
    public Maybe<List<Organization>> get() {
        return Maybe.create(
                new CursorQuery<>(database,
                        OrganizationBase.organizationFactory.query(),
                        new CursorQuery.RowMapper<Organization>() {
                            @Override
                            public Organization from(Cursor cursor) {
                                Organization2 dbOrganization = OrganizationBase
                                        .organizationFactory.mapper().map(cursor);
                                return Organization.of(dbOrganization.getId(), dbOrganization.getName());
                            }
                        })
        );
    }

}
