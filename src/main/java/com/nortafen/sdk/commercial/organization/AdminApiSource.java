/*
 * Fetches a reader's software update from the admin readers API, as a keyed data source that the
 * sync layer can use.
 */
package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.ReadersApi;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

import io.reactivex.Maybe;

/**
 * The server's software update for a reader, keyed by reader id.
 */
public class AdminApiSource implements ParameterizedDataSource<GetSoftwareUpdateResponse, String> {
    private final ReadersApi api;

    public AdminApiSource(ReadersApi api) {
        this.api = api;
    }

    @Override
    public Maybe<GetSoftwareUpdateResponse> getByKey(String readerId) {
        // toMaybe turns the API's Single into a Maybe. A success emits the response and a failure
        // passes its error on, so the Maybe is never empty.
        return api.getReaderSoftwareUpdates(readerId).toMaybe();
    }
}
