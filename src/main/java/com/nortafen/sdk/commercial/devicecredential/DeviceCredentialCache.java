/*
 * Stores device credentials in a local SQLite table and reads them back joined with their
 * organization and capabilities. Writing deletes the old rows, inserts every credential through
 * one reused prepared statement, and afterwards hands each credential's capabilities to the
 * capability source and the organizations to the organization writer. Reading maps each joined row
 * to a row holder, looks up that credential's capabilities by id, and builds DeviceCredential
 * values from the pairs. The capability source is shared by both paths: written after insert,
 * queried on read.
 */
package com.nortafen.sdk.commercial.devicecredential;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.nortafen.credential.db.DeviceCredential2;
import com.nortafen.credential.db.Organization2;
import com.nortafen.sdk.commercial.credential.CredentialCapabilitySource;
import com.nortafen.sdk.commercial.credential.CredentialIdCapabilityPair;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.network.wallet.values.Capability;
import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.commercial.session.CursorQuery;
import com.nortafen.sdk.commercial.persistence.CredentialBase;
import com.nortafen.sdk.common.Pair;
import com.nortafen.sdk.common.sync.AbstractInsertWriter;
import com.nortafen.sdk.common.sync.DataWriter;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.support.logging.Unilog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class DeviceCredentialCache extends AbstractInsertWriter<DeviceCredential> implements SyncableDataSource<List<DeviceCredential>> {

	/**
	 * Compiled once in the constructor and rebound for each credential, so every call to
	 * createInsertStatement returns this same object.
	 */
	private final DeviceCredential2.InsertDeviceCredential insertStatement;
	private final DataWriter<List<Organization>> organizationsSync;
	private final CredentialCapabilitySource credentialSource;

	DeviceCredentialCache(
			SupportSQLiteDatabase database,
			DataWriter<List<Organization>> organizationsSync,
			CredentialCapabilitySource credentialSource
	) {
		super(database);
		insertStatement = new DeviceCredential2.InsertDeviceCredential(database, CredentialBase.credentialFactory);
		this.organizationsSync = organizationsSync;
		this.credentialSource = credentialSource;
	}

	/**
	 * The organization is rebuilt from only the joined id and name; capabilities are not in the
	 * row and are attached later in get.
	 */
	private static CredentialRow toCredentialRow(Cursor cursor) {
		CredentialBase.CredentialWithOrgBase credentialOrg = CredentialBase.credentialWithOrgAdapter.map(cursor);
		DeviceCredential2 credential = credentialOrg.getDeviceCredential();
		Organization2 organizationModel = credentialOrg.getOrganization();
		Organization organization = Organization.of(organizationModel.getId(), organizationModel.getName());
		return new CredentialRow(
				credential.getId(),
				organization,
				credential.getCredentialType(),
				credential.getFacilityCode(),
				credential.getCardNumber(),
				credential.getCredentialData(),
				credential.getCredentialDataBitLength(),
				credential.getLabel()
		);
	}

	/**
	 * Lets Maybe.create run the credential query against this database, mapping each row through
	 * toCredentialRow.
	 */
	private CursorQuery<CredentialRow> credentialsQuery() {
		return new CursorQuery<>(
				database,
				CredentialBase.credentialFactory.query(),
				DeviceCredentialCache::toCredentialRow
		);
	}

	/**
	 * The row's bit length fills the credential data bit length argument of
	 * DeviceCredential.create.
	 */
	private static DeviceCredential toDeviceCredential(Pair<CredentialRow, List<Capability>> credentialListPair) throws Exception {
		CredentialRow credential = credentialListPair.first;
		Organization organization = credential.organization;
		List<Capability> capabilities = credentialListPair.second;
		return DeviceCredential.create(
				credential.getId(),
				organization,
				capabilities,
				credential.getCredentialType(),
				credential.getFacilityCode(),
				credential.getCardNumber(),
				credential.getCredentialData(),
				credential.getBitLength(),
				credential.getLabel()
		);
	}

	private static Pair<CredentialRow, List<Capability>> toPair(CredentialRow credential, List<Capability> capabilities) throws Exception {
		return new Pair<>(credential, capabilities);
	}

	/**
	 * If getByKey completes without a value, no pair is produced and that credential is left out
	 * of the list get emits.
	 */
	private MaybeSource<Pair<CredentialRow, List<Capability>>> fetchCapabilities(CredentialRow credentialRow) throws Exception {
		return credentialSource
				.getByKey(credentialRow.getId())
				.map(capabilities -> toPair(credentialRow, capabilities));
	}

	/**
	 * Completable.create catches exceptions thrown here, so a failing delete reaches the
	 * subscriber as an error.
	 */
	private void deleteCredentials(CompletableEmitter emitter) throws Exception {
		new DeviceCredential2.DeleteDeviceCredential(database).execute();
		emitter.onComplete();
	}

	/**
	 * Deferred: nothing is deleted until the returned Completable is subscribed, which insertAll
	 * does before inserting.
	 */
	private Completable clearCredentials() {
		return Completable.create(this::deleteCredentials);
	}

	/**
	 * Wrapped as an Action so it can run from doOnComplete, after the insert has finished.
	 */
	private Action storeCapabilities(final List<DeviceCredential> credentials) {
		return () -> storeCredentials(credentials);
	}

	/**
	 * The organization list grows across the loop and the whole list is written each time: for
	 * credentials A, B and C with organizations X, Y and X, the writer receives [X], then [X, Y],
	 * then [X, Y, X]. Both writes block the calling thread until they finish.
	 */
	private void storeCredentials(List credentials) throws Exception {
		List<Organization> organizations = new ArrayList<>();
		for (DeviceCredential credential : (List<DeviceCredential>) credentials) {
			organizations.add(credential.getOrganization());
			List<CredentialIdCapabilityPair> credentialIdCapabilityPairs = new ArrayList<>();
			for (Capability capability : credential.getCapabilities()) {
				credentialIdCapabilityPairs.add(new CredentialIdCapabilityPair(credential.getId(), capability));
			}
			// A failure is logged and the loop goes on to the next credential; if the capability
			// write throws, that iteration's organization write is skipped.
			try {
				credentialSource.write(credentialIdCapabilityPairs).blockingAwait();
				organizationsSync.write(organizations).blockingAwait();
			} catch (Exception e) {
				Unilog.debug(e, "Error storing capabilities or orgs: ");
			}
		}
	}

	/**
	 * Returns the shared statement, so a reference obtained earlier holds whatever values were
	 * bound last.
	 */
	protected SupportSQLiteStatement createInsertStatement(DeviceCredential deviceCredential) {
		insertStatement.bind(deviceCredential.getId(),
				deviceCredential.getOrganization().getId(),
				deviceCredential.getCredentialType(),
				deviceCredential.getFacilityCode(),
				deviceCredential.getCardNumber(),
				deviceCredential.getCredentialData(),
				deviceCredential.getCredentialDataBitLength(),
				deviceCredential.getLabel()
		);
		return insertStatement;
	}

	@Override
	public Completable insertAll(List<DeviceCredential> credentials) {
		// Order is delete, insert, then capabilities and organizations. Since storeCapabilities
		// runs in doOnComplete, an insert error skips it, and the old rows are already deleted by
		// then.
		return clearCredentials()
				.andThen(super.insertAll(credentials)
						.doOnComplete(storeCapabilities(credentials))
				);
	}

	@Override
	public Maybe<List<DeviceCredential>> get() {
		// No rows still yields a value, since toList emits an empty list on completion.
		// flatMapMaybe may emit results in a different order from the query.
		return Maybe
				.create(credentialsQuery())
				.flatMapObservable(Observable::fromIterable)
				.flatMapMaybe(this::fetchCapabilities)
				.map(DeviceCredentialCache::toDeviceCredential)
				.toList()
				.toMaybe();
	}

	/**
	 * Immutable holder for one joined row before capabilities are attached; organization has no
	 * getter and is read as a field.
	 */
	private static final class CredentialRow {
		private final String id;
		private final Organization organization;
		private final DeviceCredential.CredentialType credentialType;
		private final String facilityCode;
		private final String cardNumber;
		private final String credentialDataValue;
		private final Integer bitLength;
		private final String label;

		public CredentialRow(
				String id,
				Organization organization,
				DeviceCredential.CredentialType credentialType,
				String facilityCode,
				String cardNumber,
				String credentialDataValue,
				Integer bitLength,
				String label
		) {
			this.id = id;
			this.organization = organization;
			this.credentialType = credentialType;
			this.facilityCode = facilityCode;
			this.cardNumber = cardNumber;
			this.credentialDataValue = credentialDataValue;
			this.bitLength = bitLength;
			this.label = label;
		}

		public String getId() {
			return this.id;
		}

		public DeviceCredential.CredentialType getCredentialType() {
			return this.credentialType;
		}

		public String getFacilityCode() {
			return this.facilityCode;
		}

		public String getCardNumber() {
			return this.cardNumber;
		}

		public String getCredentialData() {
			return this.credentialDataValue;
		}

		public Integer getBitLength() {
			return this.bitLength;
		}

		public String getLabel() {
			return this.label;
		}
	}
}
