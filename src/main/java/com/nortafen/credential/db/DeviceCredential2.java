/*
 * Maps the device_credential table joined with organization to caller-defined objects for
 * SQLDelight. DeviceCredentialFactory builds the join query and a mapper. The mapper splits each
 * joined row into a credential T1 and an organization T2, then pairs them through a
 * DeviceCredentialOrganizationCreator. DeleteDeviceCredential clears the table, and
 * InsertDeviceCredential upserts one row, binding SQL NULL for each optional column. The
 * credential type passes through one column adapter in both directions.
 */
package com.nortafen.credential.db;

import android.database.Cursor;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential.CredentialType;

public interface DeviceCredential2 {
  String getId();

  String getOrganization();

  CredentialType getCredentialType();

  String getFacilityCode();

  String getCardNumber();

  String getCredentialData();

  Integer getCredentialDataBitLength();

  String getLabel();

  interface DeviceCredentialCreator<T extends DeviceCredential2> {
    T create(String id, String organization, CredentialType credentialType,
        String facilityCode, String cardNumber, String credentialData,
        Integer credentialDataBitLength, String label);
  }

  final class DeviceCredentialFactory<T extends DeviceCredential2> {
    public final DeviceCredentialCreator<T> creator;

    /**
     * Converts CredentialType to and from its stored string. InsertDeviceCredential encodes and
     * the mapper decodes with this same instance, so the two directions must match.
     */
    public final com.squareup.sqldelight.ColumnAdapter<CredentialType, String> credentialTypeAdapter;

    public DeviceCredentialFactory(DeviceCredentialCreator<T> creator,
        com.squareup.sqldelight.ColumnAdapter<CredentialType, String> credentialTypeAdapter) {
      this.creator = creator;
      this.credentialTypeAdapter = credentialTypeAdapter;
    }

    public com.squareup.sqldelight.SqlDelightQuery query() {
      // This is an inner join, so a credential whose organization is null or has no matching
      // organization row is left out of the result.
      String result = "SELECT *\nFROM device_credential\nJOIN organization ON device_credential.organization = organization.id";
      return new com.squareup.sqldelight.SqlDelightQuery(result, new com.squareup.sqldelight.internal.TableSet("device_credential", "organization"));
    }

    /**
     * Generic over the organization type and the pair type so that callers pick their own row
     * classes. The mapper uses only the organization factory's creator.
     */
    public <T2 extends Organization2, R extends DeviceCredentialWithOrganization<T, T2>> DeviceCredentialOrganizationMapper<T, T2, R> mapper(
        DeviceCredentialOrganizationCreator<T, T2, R> creator,
        Organization2.OrganizationFactory<T2> organizationFactory) {
      return new DeviceCredentialOrganizationMapper<T, T2, R>(creator, this, organizationFactory);
    }
  }

  interface DeviceCredentialOrganizationCreator<T1 extends DeviceCredential2, T2 extends Organization2, T extends DeviceCredentialWithOrganization<T1, T2>> {
    T create(T1 deviceCredential, T2 organization);
  }

  final class DeviceCredentialOrganizationMapper<T1 extends DeviceCredential2, T2 extends Organization2, T extends DeviceCredentialWithOrganization<T1, T2>> implements com.squareup.sqldelight.RowMapper<T> {
    private final DeviceCredentialOrganizationCreator<T1, T2, T> creator;

    private final DeviceCredentialFactory<T1> deviceCredentialFactory;

    private final Organization2.OrganizationFactory<T2> organizationFactory;

    public DeviceCredentialOrganizationMapper(DeviceCredentialOrganizationCreator<T1, T2, T> creator,
        DeviceCredentialFactory<T1> deviceCredentialFactory,
        Organization2.OrganizationFactory<T2> organizationFactory) {
      this.creator = creator;
      this.deviceCredentialFactory = deviceCredentialFactory;
      this.organizationFactory = organizationFactory;
    }

    /**
     * Column indexes assume SELECT * returns the eight device_credential columns first (0 to 7),
     * then organization's id and name (8 and 9); for example, the label sits at 7 and the
     * organization name at 9. The id, the credential type and both organization columns are read
     * without null checks, while every other credential column becomes null when it holds SQL
     * NULL.
     */
    public T map(Cursor cursor) {
      return creator.create(
          deviceCredentialFactory.creator.create(
          cursor.getString(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          deviceCredentialFactory.credentialTypeAdapter.decode(cursor.getString(2)),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getInt(6),
          cursor.isNull(7) ? null : cursor.getString(7)),
          organizationFactory.creator.create(
          cursor.getString(8),
          cursor.getString(9)));
    }
  }

  final class DeleteDeviceCredential extends com.squareup.sqldelight.SqlDelightStatement {
    public DeleteDeviceCredential(android.arch.persistence.db.SupportSQLiteDatabase database) {
      super("device_credential", database.compileStatement("DELETE FROM device_credential"));
    }
  }

  final class InsertDeviceCredential extends com.squareup.sqldelight.SqlDelightStatement {
    private final DeviceCredentialFactory<? extends DeviceCredential2> factory;

    public InsertDeviceCredential(android.arch.persistence.db.SupportSQLiteDatabase database,
        DeviceCredentialFactory<? extends DeviceCredential2> factory) {
      // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of
      // failing.
      super("device_credential", database.compileStatement("INSERT OR REPLACE INTO device_credential(id, organization, credential_type, facility_code, card_number, credential_data, credential_data_bit_length, label)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?)"));
      this.factory = factory;
    }

    public void bind(String id, String organization, CredentialType credentialType,
        String facilityCode, String cardNumber, String credentialData,
        Integer credentialDataBitLength, String label) {
      // The id and the credential type are bound without a null check, unlike the six optional
      // columns after them.
      bindString(1, id);
      if (organization == null) {
        bindNull(2);
      } else {
        bindString(2, organization);
      }
      bindString(3, factory.credentialTypeAdapter.encode(credentialType));
      if (facilityCode == null) {
        bindNull(4);
      } else {
        bindString(4, facilityCode);
      }
      if (cardNumber == null) {
        bindNull(5);
      } else {
        bindString(5, cardNumber);
      }
      if (credentialData == null) {
        bindNull(6);
      } else {
        bindString(6, credentialData);
      }
      if (credentialDataBitLength == null) {
        bindNull(7);
      } else {
        // The bit length is widened to a long for the bind; a null Integer was already bound as
        // SQL NULL in the branch above.
        bindLong(7, credentialDataBitLength.intValue());
      }
      if (label == null) {
        bindNull(8);
      } else {
        bindString(8, label);
      }
    }
  }

  interface DeviceCredentialWithOrganization<T1 extends DeviceCredential2, T2 extends Organization2> {
    T1 getDeviceCredential();

    T2 getOrganization();
  }
}
