/*
 * Stores capabilities (type and status) in SQLite, keyed by credential id, and reads them back for
 * one credential id. Writes go through the inherited insert writer, which gets one bound statement
 * per CredentialIdCapabilityPair from createInsertStatement. Reads run a cursor query and rebuild
 * each row as a network Capability value. getByKey forwards to queryCapabilities, so the
 * keyed-source interface and the direct query return the same list.
 */
package com.nortafen.sdk.commercial.credential;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.session.CursorQuery;
import com.nortafen.sdk.commercial.persistence.CapabilityBase;
import com.nortafen.sdk.common.sync.AbstractInsertWriter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class CredentialCapabilityDataSource extends AbstractInsertWriter<CredentialIdCapabilityPair> implements CredentialCapabilitySource {

  /**
   * One insert statement, created in the constructor and rebound for each pair rather than rebuilt
   * per row.
   */
  private final com.nortafen.credential.db.Capability.InsertCapability insertStatement;

  public CredentialCapabilityDataSource(SupportSQLiteDatabase database) {
    super(database);
    insertStatement = new com.nortafen.credential.db.Capability.InsertCapability(database, CapabilityBase.capabilityFormat);
  }

  /**
   * Binds the credential id, capability type and status into the shared statement and returns that
   * same object, so each call overwrites the previous binding.
   */
  @Override
  protected SupportSQLiteStatement createInsertStatement(CredentialIdCapabilityPair o) {
    Capability capability = o.getCapability();
    String credentialId = o.getCredentialId();

    insertStatement.bind(credentialId, capability.getType(), capability.getStatus());
    return insertStatement;
  }

  /**
   * Each row becomes the database model, is flattened into an Observable, re-wrapped as a network
   * Capability and collected back into one list. If the cursor Maybe completes without a list,
   * toList still emits an empty list, so the result succeeds with no elements instead of
   * completing empty.
   */
  public Maybe<List<Capability>> queryCapabilities(final String credentialId) {
    return Maybe.create(new CursorQuery<>(database, CapabilityBase.capabilityFormat.query(credentialId),
            new CursorQuery.RowMapper<com.nortafen.credential.db.Capability>() {
              @Override
              public com.nortafen.credential.db.Capability from(Cursor cursor) {
                return CapabilityBase.capabilityAdapter.map(cursor);
              }
            }))
            .flatMapObservable(new Function<List<com.nortafen.credential.db.Capability>, ObservableSource<? extends com.nortafen.credential.db.Capability>>() {
              @Override
              public ObservableSource<? extends com.nortafen.credential.db.Capability> apply(List<com.nortafen.credential.db.Capability> dbCapabilities) {
                return Observable.fromIterable(dbCapabilities);
              }
            })
            .map(new Function<com.nortafen.credential.db.Capability, Capability>() {
              @Override
              public Capability apply(com.nortafen.credential.db.Capability dbCapability) {
                return Capability.create(dbCapability.getType(), dbCapability.getStatus());
              }
            })
            .toList().toMaybe();
  }

  /**
   * Raw Maybe override that casts the key to String and passes it on as the credential id.
   */
  @Override
  public Maybe getByKey(String key) {
    return queryCapabilities((String) key);
  }
}
