package com.nortafen.sdk.commercial.credential;

import android.arch.b.a.e;
import android.database.Cursor;

import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.session.CursorQuery;
import com.nortafen.sdk.commercial.persistence.CapabilityBase;
import com.nortafen.sdk.common.sync.AbstractInsertWriter;

import io.reactivex.c.h;
import io.reactivex.j;
import io.reactivex.p;
import io.reactivex.s;

import java.util.List;

/**
 * Stores one row per credential/capability pair and reads a credential's capabilities back by its
 * id.
 */
public class CredentialCapabilityDataSource extends AbstractInsertWriter<CredentialIdCapabilityPair> implements CredentialCapabilitySource {

  /**
   * A single prepared insert is shared by all rows, so a returned statement holds only the most
   * recent binding.
   */
  private final com.nortafen.credential.db.model.Capability.InsertCapability insertStatement;

  public CredentialCapabilityDataSource(android.arch.b.a.a_2 database) {
    super(database);
    // Built with the same CapabilityBase.capabilityFormat that also builds the read query.
    insertStatement = new com.nortafen.credential.db.model.Capability.InsertCapability(database, CapabilityBase.capabilityFormat);
  }

  @Override
  protected e createInsertStatement(CredentialIdCapabilityPair o) {
    Capability capability = o.getCapability();
    String credentialId = o.getCredentialId();

    // Bind order is credential id, then type, then status.
    insertStatement.bind(credentialId, capability.getType(), capability.getStatus());
    return insertStatement;
  }

  /**
   * Each stored row becomes a Capability built from its type and status only, so the credential id
   * is not in the result.
   */
  public j<List<Capability>> queryCapabilities(final String credentialId) {
    return j.a(new CursorQuery<>(database, CapabilityBase.capabilityFormat.formatQuery(credentialId),
            new CursorQuery.RowMapper<com.nortafen.credential.db.model.Capability>() {
              @Override
              public com.nortafen.credential.db.model.Capability from(Cursor cursor) {
                return CapabilityBase.capabilityAdapter.read(cursor);
              }
            }))
            .b(new h<List<com.nortafen.credential.db.model.Capability>, s<? extends com.nortafen.credential.db.model.Capability>>() {
              @Override
              public s<? extends com.nortafen.credential.db.model.Capability> apply(List<com.nortafen.credential.db.model.Capability> dbCapabilities) {
                return p.a(dbCapabilities);
              }
            })
            .f(new h<com.nortafen.credential.db.model.Capability, Capability>() {
              @Override
              public Capability apply(com.nortafen.credential.db.model.Capability dbCapability) {
                return Capability.Companion.create(dbCapability.getType(), dbCapability.getStatus());
              }
            })
            .l().f();
  }

  @Override
  public j getByKey(Object key) {
    // The key is cast to String, so any other key type throws ClassCastException.
    return queryCapabilities((String) key);
  }
}
