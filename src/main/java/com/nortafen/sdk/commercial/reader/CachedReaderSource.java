/*
 * Keeps a local copy of reader records in the app's database and reads them back for one
 * organization. Writes bind each ProductInfo into one reused insert statement that this class
 * hands to its AbstractInsertWriter base. Reads run the reader query for an organization id
 * through CursorQuery and rebuild each joined reader-and-organization row into a ProductInfo. When
 * no rows match, the returned Maybe completes empty instead of emitting an empty list.
 */
package com.nortafen.sdk.commercial.reader;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.squareup.sqldelight.SqlDelightQuery;
import com.nortafen.credential.db.Organization2;
import com.nortafen.credential.db.Reader2;
import com.nortafen.sdk.common.sync.AbstractInsertWriter;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.persistence.ReaderBase;
import com.nortafen.sdk.commercial.product.Product;
import com.nortafen.sdk.commercial.product.ProductInfo;
import com.nortafen.sdk.commercial.session.CursorQuery;

import io.reactivex.Maybe;

import java.util.List;
import java.util.UUID;

public class CachedReaderSource extends AbstractInsertWriter<ProductInfo>
    implements ReaderSource
{
    /**
     * One compiled insert statement is shared across all writes: each createInsertStatement call
     * rebinds its arguments and returns this same object.
     */
    private final Reader2.InsertReader readerStore;

    public CachedReaderSource(SupportSQLiteDatabase database) {
        super(database);
        readerStore = new Reader2.InsertReader(database);
    }

    @Override protected SupportSQLiteStatement createInsertStatement(ProductInfo productInfo) {
        // Only the organization's id is stored in the reader row, and the boolean is stored as 1
        // or 0 to satisfy the CHECK (isUpgradeAvailable IN (0,1)) constraint on the reader table.
        readerStore.bind(
            productInfo.getId().toString(),
            productInfo.getName(),
            productInfo.getOrganization().getId(),
            productInfo.getVersion(),
            productInfo.isUpgradeAvailable() ? 1L : 0L
        );
        return readerStore;
    }

    public Maybe<List<ProductInfo>> loadReaders(String orgId) {
        SqlDelightQuery query = ReaderBase.readerFactory.query(orgId);
        // CursorQuery runs the query only when the Maybe is subscribed, so each subscription reads
        // the table afresh.
        return Maybe.create(new CursorQuery<>(database, query,
            new CursorQuery.RowMapper<ProductInfo>() {
                @Override public ProductInfo from(Cursor cursor) {
                    ReaderBase.ReaderWithOrgBase readerWithOrg = ReaderBase.readerWithOrgAdapter.map(cursor);
                    Reader2 reader = readerWithOrg.getReader();
                    Organization2 organization2 = readerWithOrg.getOrganization();
                    // The organization is rebuilt from the joined row with just its id and name.
                    Organization organization = Organization.of(
                            organization2.getId(),
                            organization2.getName());
                    // The stored 1/0 flag becomes a boolean again through the != 0L test, and the
                    // text id is parsed back into a UUID.
                    return Product.create(
                            UUID.fromString(reader.getId()),
                            reader.getName(),
                            organization,
                            reader.getFirmwareVersion(),
                            reader.isUpgradeAvailable() != 0L);
                }
            }));
    }

    /**
     * key is an organization id.
     */
    @Override public Maybe getByKey(String key) {
        // The key is treated as an organization id and passed straight to loadReaders.
        return loadReaders((String) key);
    }
}
