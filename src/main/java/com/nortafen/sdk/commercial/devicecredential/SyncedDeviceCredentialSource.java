/*
 * Holds a plain data source and a syncable data source of credential lists and passes both to an
 * observable factory, which builds the stream of synced results.
 */
package com.nortafen.sdk.commercial.devicecredential;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.DataSource;
import com.nortafen.sdk.common.sync.SyncableDataSource;
import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.common.sync.SyncedDataSourceObservableFactory;

import io.reactivex.Observable;

import java.util.List;

/*
 * Takes the credential sync and returns an observable source
 */
public class SyncedDeviceCredentialSource implements DeviceCredentialSource {

	/**
	 * Within this package, CredentialPermissionFetcher implements this DataSource type and
	 * DeviceCredentialCache the SyncableDataSource type of the next field.
	 */
	private final DataSource<List<DeviceCredential>> credentialSync;
	private final SyncableDataSource<List<DeviceCredential>> credentialSyncSource;
	private final SyncedDataSourceObservableFactory observableFactory;

	SyncedDeviceCredentialSource(DataSource<List<DeviceCredential>> credentialSync, SyncableDataSource<List<DeviceCredential>> credentialSyncSource, SyncedDataSourceObservableFactory observableFactory) {
		this.credentialSync = credentialSync;
		this.credentialSyncSource = credentialSyncSource;
		this.observableFactory = observableFactory;
	}

	@Override
	public Observable<SyncedData<List<DeviceCredential>>> observeCredentials() {
		// Each call asks the factory again, passing the plain source first and the syncable source
		// second.
		return observableFactory.observe(credentialSync, credentialSyncSource);
	}
}
