/*
 * Contract for keeping an organization's readers in sync and for saving a single reader.
 */
package com.nortafen.sdk.commercial.reader;

import com.nortafen.sdk.common.sync.SyncedData;
import com.nortafen.sdk.commercial.network.admin.values.Organization;
import com.nortafen.sdk.commercial.product.ProductInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface ReaderSyncer
{
    /**
     * Emits SyncedData wrappers of the organization's reader list.
     */
    Observable<SyncedData<List<ProductInfo>>> syncReaders(Organization organization);

    /**
     * Completes or fails once the reader has been handed to the store.
     */
    Completable saveReader(ProductInfo reader);
}
