/*
 * Dagger factory that builds SyncedDeviceCredentialSource from three providers: the plain
 * credential source, the syncable credential source and the observable factory. create only stores
 * the providers; get calls newInstance, which resolves each one and calls the package-private
 * constructor, so every get yields a new source object. Whether the resolved dependencies are
 * shared between those objects depends on the providers, not on this class.
 */
package com.nortafen.sdk.commercial.devicecredential;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.DataSource;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SyncedDeviceCredentialSourceFactory implements Factory<SyncedDeviceCredentialSource> {
	/**
	 * The two source providers differ only in the interface they supply, DataSource versus
	 * SyncableDataSource, and the constructor takes them in that order.
	 */
	private final Provider<DataSource<List<DeviceCredential>>> credentialSyncProvider;
	private final Provider<SyncableDataSource<List<DeviceCredential>>> credentialSyncSourceProvider;
	private final Provider<SyncedDataSourceObservableFactory> observableFactoryProvider;

	public SyncedDeviceCredentialSourceFactory (Provider<DataSource<List<DeviceCredential>>> credentialSyncProvider, Provider<SyncableDataSource<List<DeviceCredential>>> credentialSyncSourceProvider, Provider<SyncedDataSourceObservableFactory> observableFactoryProvider) {
		this.credentialSyncProvider = credentialSyncProvider;
		this.credentialSyncSourceProvider = credentialSyncSourceProvider;
		this.observableFactoryProvider = observableFactoryProvider;
	}

	@Override
	public SyncedDeviceCredentialSource get() {
		return newInstance(credentialSyncProvider, credentialSyncSourceProvider, observableFactoryProvider);
	}

	public static SyncedDeviceCredentialSource newInstance (Provider<DataSource<List<DeviceCredential>>> credentialSyncProvider, Provider<SyncableDataSource<List<DeviceCredential>>> credentialSyncSourceProvider, Provider<SyncedDataSourceObservableFactory> observableFactoryProvider) {
		// Arguments are resolved left to right, so the plain source's provider runs before the
		// syncable one's and the observable factory's last.
		return new SyncedDeviceCredentialSource(credentialSyncProvider.get(), credentialSyncSourceProvider.get(), observableFactoryProvider.get());
	}

	public static SyncedDeviceCredentialSourceFactory create (Provider<DataSource<List<DeviceCredential>>> credentialSyncProvider, Provider<SyncableDataSource<List<DeviceCredential>>> credentialSyncSourceProvider, Provider<SyncedDataSourceObservableFactory> observableFactoryProvider) {
		return new SyncedDeviceCredentialSourceFactory(credentialSyncProvider, credentialSyncSourceProvider, observableFactoryProvider);
	}
}
