/*
 * Dagger factory for DeviceCredentialCache, taking providers for the database, the organization
 * writer and the capability source. get delegates to newInstance, which resolves all three
 * providers and builds a new cache on each call, while create only stores the providers. Because
 * each cache compiles its own insert statement in its constructor, every get also prepares a fresh
 * statement against the resolved database.
 */
package com.nortafen.sdk.commercial.devicecredential;

import android.arch.persistence.db.SupportSQLiteDatabase;

import com.nortafen.sdk.commercial.credential.CredentialCapabilitySource;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.common.sync.DataWriter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DeviceCredentialCacheFactory implements Factory<DeviceCredentialCache> {
	private final Provider<SupportSQLiteDatabase> databaseProvider;
	/**
	 * Supplies the writer that receives the accumulated organization lists after each insert.
	 */
	private final Provider<DataWriter<List<Organization>>> organizationsSyncProvider;
	private final Provider<CredentialCapabilitySource> credentialSourceProvider;

	public DeviceCredentialCacheFactory (Provider<SupportSQLiteDatabase> databaseProvider, Provider<DataWriter<List<Organization>>> organizationsSyncProvider, Provider<CredentialCapabilitySource> credentialSourceProvider) {
		this.databaseProvider = databaseProvider;
		this.organizationsSyncProvider = organizationsSyncProvider;
		this.credentialSourceProvider = credentialSourceProvider;
	}

	@Override
	public DeviceCredentialCache get() {
		return newInstance(databaseProvider, organizationsSyncProvider, credentialSourceProvider);
	}

	public static DeviceCredentialCache newInstance (Provider<SupportSQLiteDatabase> databaseProvider, Provider<DataWriter<List<Organization>>> organizationsSyncProvider, Provider<CredentialCapabilitySource> credentialSourceProvider) {
		// Arguments are evaluated left to right, so the providers resolve as database,
		// organization writer, capability source.
		return new DeviceCredentialCache(databaseProvider.get(), organizationsSyncProvider.get(), credentialSourceProvider.get());
	}

	public static DeviceCredentialCacheFactory create (Provider<SupportSQLiteDatabase> databaseProvider, Provider<DataWriter<List<Organization>>> organizationsSyncProvider, Provider<CredentialCapabilitySource> credentialSourceProvider) {
		return new DeviceCredentialCacheFactory(databaseProvider, organizationsSyncProvider, credentialSourceProvider);
	}
}
