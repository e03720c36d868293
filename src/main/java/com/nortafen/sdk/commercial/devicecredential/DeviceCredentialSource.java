/*
 * Exposes device credentials as a stream of synced-data wrappers around the credential list.
 */
package com.nortafen.sdk.commercial.devicecredential;

import com.nortafen.sdk.commercial.network.wallet.values.DeviceCredential;
import com.nortafen.sdk.common.sync.SyncedData;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceCredentialSource {

	Observable<SyncedData<List<DeviceCredential>>> observeCredentials();
}
