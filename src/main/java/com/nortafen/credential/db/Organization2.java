package com.nortafen.credential.db;

import android.database.Cursor;

/**
 * A row of organization. The mapper reads id at 0 and name at 1.
 */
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

    public com.squareup.a.c query() {
      return new com.squareup.a.c("SELECT * FROM organization", new com.squareup.a.a.a_2("organization"));
    }

    public OrganizationMapper<T> mapper() {
      return new OrganizationMapper<T>(this);
    }
  }

  final class OrganizationMapper<T extends Organization2> implements com.squareup.a.b {
    private final OrganizationFactory<T> factory;

    public OrganizationMapper(OrganizationFactory<T> factory) {
      this.factory = factory;
    }

    @Override
    public Object a(Cursor cursor) {
      return map(cursor);
    }

    /**
     * Neither column is null-checked. Both are read in table order.
     */
    public T map(Cursor cursor) {
      return factory.creator.create(
          cursor.getString(0),
          cursor.getString(1));
    }
  }

  final class DeleteOrganization extends com.squareup.a.d {
    public DeleteOrganization(android.arch.b.a.a_2 database) {
      super("organization", database.a("DELETE FROM organization"));
    }
  }

  final class InsertOrganization extends com.squareup.a.d {
    public InsertOrganization(android.arch.b.a.a_2 database) {
      // On a key conflict, INSERT OR REPLACE replaces the existing row. The placeholders follow
      // the order (id, name).
      super("organization", database.a("INSERT OR REPLACE INTO organization (id, name)\nVALUES (?, ?)"));
    }

    public void bind(String id, String name) {
      // Both values are bound directly, with no null branch, unlike the credential and capability
      // inserts.
      a(1, id);
      a(2, name);
    }
  }
}
