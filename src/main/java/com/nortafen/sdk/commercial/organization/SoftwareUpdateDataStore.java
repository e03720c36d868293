/*
 * Keyed store of software-update responses by reader id; besides reading, save writes a response
 * for a reader and reports a BluetoothState.
 */
package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.bluetooth.BluetoothState;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

import io.reactivex.Single;

public interface SoftwareUpdateDataStore extends ParameterizedDataSource<GetSoftwareUpdateResponse, String> {

    Single<BluetoothState> save(GetSoftwareUpdateResponse response, String readerId);

}
