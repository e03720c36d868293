/*
 * Maps the organization table, an id and a name per row, to caller-defined objects for SQLDelight.
 * OrganizationFactory supplies a query for all rows and a mapper that builds a T from columns 0
 * and 1. The two statements clear the table or upsert one organization.
 */
package com.nortafen.credential.db;

import android.database.Cursor;

public interface Organization2 {
  String getId();

  String getName();

  interface OrganizationCreator<T extends Organization2> {
    T create(String id, String name);
  }

  final class OrganizationFactory<T extends Organization2> {
    public final OrganizationCreator<T> creator;

    public OrganizationFactory(OrganizationCreator<T> creator) {
      this.creator = creator;
    }

    public com.squareup.sqldelight.SqlDelightQuery query() {
      return new com.squareup.sqldelight.SqlDelightQuery("SELECT * FROM organization", new com.squareup.sqldelight.internal.TableSet("organization"));
    }

    public OrganizationMapper<T> mapper() {
      return new OrganizationMapper<T>(this);
    }
  }

  final class OrganizationMapper<T extends Organization2> implements com.squareup.sqldelight.RowMapper<T> {
    private final OrganizationFactory<T> factory;

    public OrganizationMapper(OrganizationFactory<T> factory) {
      this.factory = factory;
    }

    /**
     * Neither column is null-checked; both go to the creator exactly as read.
     */
    public T map(Cursor cursor) {
      return factory.creator.create(
          cursor.getString(0),
          cursor.getString(1));
    }
  }

  final class DeleteOrganization extends com.squareup.sqldelight.SqlDelightStatement {
    public DeleteOrganization(android.arch.persistence.db.SupportSQLiteDatabase database) {
      super("organization", database.compileStatement("DELETE FROM organization"));
    }
  }

  final class InsertOrganization extends com.squareup.sqldelight.SqlDelightStatement {
    public InsertOrganization(android.arch.persistence.db.SupportSQLiteDatabase database) {
      // Overwrites a row that clashes on a unique or primary key instead of failing.
      super("organization", database.compileStatement("INSERT OR REPLACE INTO organization (id, name)\nVALUES (?, ?)"));
    }

    public void bind(String id, String name) {
      // Both values are bound with bindString and no null branch, unlike the nullable columns in
      // the other inserts.
      bindString(1, id);
      bindString(2, name);
    }
  }
}
