/*
 * Maps the reader table joined with organization to caller-defined objects for SQLDelight.
 * ReaderFactory builds a query for one organization's readers and a mapper. The mapper splits each
 * joined row into a reader T1 and an organization T2, which a ReaderOrganizationCreator pairs up.
 * DeleteReader clears the table and InsertReader upserts one reader; the upgrade flag is kept as a
 * long rather than a boolean.
 */
package com.nortafen.credential.db;

import android.database.Cursor;

public interface Reader2 {
  String getId();

  String getName();

  String getOrganization();

  String getFirmwareVersion();

  /**
   * A long because the column is bound and read as an integer: InsertReader uses bindLong, and the
   * mapper uses getLong.
   */
  long isUpgradeAvailable();

  interface ReaderCreator<T extends Reader2> {
    T create(String id, String name, String organization, String firmwareVersion,
        long isUpgradeAvailable);
  }

  final class ReaderFactory<T extends Reader2> {
    public final ReaderCreator<T> creator;

    public ReaderFactory(ReaderCreator<T> creator) {
      this.creator = creator;
    }

    public com.squareup.sqldelight.SqlDelightQuery query(String organization) {
      return new ReaderQuery(organization);
    }

    public <T2 extends Organization2, R extends ReaderWithOrganization<T, T2>> ReaderOrganizationMapper<T, T2, R> mapper(
        ReaderOrganizationCreator<T, T2, R> creator, Organization2.OrganizationFactory<T2> organizationFactory) {
      return new ReaderOrganizationMapper<T, T2, R>(creator, this, organizationFactory);
    }

    private final class ReaderQuery extends com.squareup.sqldelight.SqlDelightQuery {
      private final String organization;

      ReaderQuery(String organization) {
        // An inner join on the organization id, filtered by the bound organization, so readers
        // without a matching organization row are left out.
        super("SELECT *\nFROM reader\nJOIN organization ON reader.organization = organization.id\nWHERE organization = ?1",
            new com.squareup.sqldelight.internal.TableSet("reader", "organization"));
        this.organization = organization;
      }

      @Override
      public void bindTo(android.arch.persistence.db.SupportSQLiteProgram statement) {
        // Bound with bindString directly, with no null branch like the one in the capability
        // query.
        statement.bindString(1, organization);
      }
    }
  }

  interface ReaderOrganizationCreator<T1 extends Reader2, T2 extends Organization2, T extends ReaderWithOrganization<T1, T2>> {
    T create(T1 reader, T2 organization);
  }

  final class ReaderOrganizationMapper<T1 extends Reader2, T2 extends Organization2, T extends ReaderWithOrganization<T1, T2>> implements com.squareup.sqldelight.RowMapper<T> {
    private final ReaderOrganizationCreator<T1, T2, T> creator;

    private final ReaderFactory<T1> readerFactory;

    private final Organization2.OrganizationFactory<T2> organizationFactory;

    public ReaderOrganizationMapper(ReaderOrganizationCreator<T1, T2, T> creator,
        ReaderFactory<T1> readerFactory, Organization2.OrganizationFactory<T2> organizationFactory) {
      this.creator = creator;
      this.readerFactory = readerFactory;
      this.organizationFactory = organizationFactory;
    }

    /**
     * Column indexes assume SELECT * yields the five reader columns (0 to 4), then organization's
     * id and name (5 and 6); for example, the firmware version sits at 3 and the upgrade flag at
     * 4. No column is null-checked.
     */
    public T map(Cursor cursor) {
      return creator.create(
          readerFactory.creator.create(
          cursor.getString(0),
          cursor.getString(1),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getLong(4)),
          organizationFactory.creator.create(
          cursor.getString(5),
          cursor.getString(6)));
    }
  }

  final class DeleteReader extends com.squareup.sqldelight.SqlDelightStatement {
    public DeleteReader(android.arch.persistence.db.SupportSQLiteDatabase database) {
      super("reader", database.compileStatement("DELETE FROM reader"));
    }
  }

  final class InsertReader extends com.squareup.sqldelight.SqlDelightStatement {
    public InsertReader(android.arch.persistence.db.SupportSQLiteDatabase database) {
      // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of
      // failing. The values bind in column order, 1 to 5.
      super("reader", database.compileStatement("INSERT OR REPLACE INTO reader (id, name, organization, firmwareVersion, isUpgradeAvailable)\nVALUES (?, ?, ?, ?, ?)"));
    }

    public void bind(String id, String name, String organization, String firmwareVersion,
        long isUpgradeAvailable) {
      bindString(1, id);
      bindString(2, name);
      bindString(3, organization);
      bindString(4, firmwareVersion);
      bindLong(5, isUpgradeAvailable);
    }
  }

  interface ReaderWithOrganization<T1 extends Reader2, T2 extends Organization2> {
    T1 getReader();

    T2 getOrganization();
  }
}
