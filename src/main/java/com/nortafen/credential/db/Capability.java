/*
 * Maps the capability table, one device credential, type and status per row, to caller-defined
 * objects for SQLDelight. CapabilityFactory carries the creator and the two enum column adapters.
 * Its query selects the rows for one credential, and its mapper turns each cursor row into a T
 * through the creator. DeleteCapability clears the table, and InsertCapability upserts one row,
 * encoding type and status with the factory's adapters.
 */
package com.nortafen.credential.db;

import android.database.Cursor;

import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityStatus;
import com.nortafen.sdk.commercial.network.wallet.values.Capability.CapabilityType;

public interface Capability {
  String getDeviceCredential();

  CapabilityType getType();

  CapabilityStatus getStatus();

  interface CapabilityCreator<T extends Capability> {
    T create(String device_credential, CapabilityType type, CapabilityStatus status);
  }

  final class CapabilityFactory<T extends Capability> {
    public final CapabilityCreator<T> creator;

    /**
     * Type and status are stored as strings. The same adapters decode in the mapper and encode in
     * InsertCapability, so they must agree on the text form.
     */
    public final com.squareup.sqldelight.ColumnAdapter<CapabilityType, String> typeAdapter;

    public final com.squareup.sqldelight.ColumnAdapter<CapabilityStatus, String> statusAdapter;

    public CapabilityFactory(CapabilityCreator<T> creator,
        com.squareup.sqldelight.ColumnAdapter<CapabilityType, String> typeAdapter,
        com.squareup.sqldelight.ColumnAdapter<CapabilityStatus, String> statusAdapter) {
      this.creator = creator;
      this.typeAdapter = typeAdapter;
      this.statusAdapter = statusAdapter;
    }

    public com.squareup.sqldelight.SqlDelightQuery query(String device_credential) {
      return new CapabilityQuery(device_credential);
    }

    public CapabilityMapper<T> mapper() {
      return new CapabilityMapper<T>(this);
    }

    private final class CapabilityQuery extends com.squareup.sqldelight.SqlDelightQuery {
      private final String device_credential;

      CapabilityQuery(String device_credential) {
        super("SELECT *\nFROM capability\nWHERE device_credential = ?1",
            new com.squareup.sqldelight.internal.TableSet("capability"));
        this.device_credential = device_credential;
      }

      @Override
      public void bindTo(android.arch.persistence.db.SupportSQLiteProgram statement) {
        // A null credential is bound as SQL NULL, and since "= NULL" matches no row in SQL, such a
        // query returns nothing.
        if (device_credential != null) {
          statement.bindString(1, device_credential);
        } else {
          statement.bindNull(1);
        }
      }
    }
  }

  final class CapabilityMapper<T extends Capability> implements com.squareup.sqldelight.RowMapper<T> {
    private final CapabilityFactory<T> factory;

    public CapabilityMapper(CapabilityFactory<T> factory) {
      this.factory = factory;
    }

    /**
     * Column positions follow SELECT * in table order: 0 is the credential, 1 the type and 2 the
     * status. Only the credential is null-checked; the type and status strings go straight to the
     * adapters.
     */
    public T map(Cursor cursor) {
      return factory.creator.create(
          cursor.isNull(0) ? null : cursor.getString(0),
          factory.typeAdapter.decode(cursor.getString(1)),
          factory.statusAdapter.decode(cursor.getString(2)));
    }
  }

  final class DeleteCapability extends com.squareup.sqldelight.SqlDelightStatement {
    public DeleteCapability(android.arch.persistence.db.SupportSQLiteDatabase database) {
      super("capability", database.compileStatement("DELETE FROM capability"));
    }
  }

  final class InsertCapability extends com.squareup.sqldelight.SqlDelightStatement {
    private final CapabilityFactory<? extends Capability> factory;

    public InsertCapability(android.arch.persistence.db.SupportSQLiteDatabase database, CapabilityFactory<? extends Capability> factory) {
      // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of
      // failing.
      super("capability", database.compileStatement("INSERT OR REPLACE INTO capability(device_credential, type, status)\nVALUES (?, ?, ?)"));
      this.factory = factory;
    }

    public void bind(String device_credential, CapabilityType type, CapabilityStatus status) {
      if (device_credential == null) {
        bindNull(1);
      } else {
        bindString(1, device_credential);
      }
      bindString(2, factory.typeAdapter.encode(type));
      bindString(3, factory.statusAdapter.encode(status));
    }
  }
}
