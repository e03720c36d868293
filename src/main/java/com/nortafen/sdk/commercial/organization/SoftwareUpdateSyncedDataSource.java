package com.nortafen.sdk.commercial.organization;

import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;
import com.nortafen.sdk.common.sync.ParameterizedDataSource;

import io.reactivex.Single;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B#\b\u0001\u0012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0014\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00040\n2\u0006\u0010\u000b\u001a\u00020\u0005R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00050\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {
        "Lcom/nortafen/sdk/commercial/data/organization/SoftwareUpdateSyncedDataSource;",
        "", "getSoftwareUpdateResponsesDataSource", "Lcom/nortafen/sdk/common/sync/ParameterizedDataSource;",
        "Lcom/nortafen/sdk/commercial/network/admin/values/GetSoftwareUpdateResponse;", "",
        "getSoftwareUpdateResponseDataStore", "Lcom/nortafen/sdk/commercial/data/organization/SoftwareUpdateDataStore;",
        "(Lcom/nortafen/sdk/common/sync/ParameterizedDataSource;Lcom/nortafen/sdk/commercial/data/organization/SoftwareUpdateDataStore;)V",
        "getSoftwareUpdate", "Lio/reactivex/Single;", "readerId", "sdk_releaseProguard"})

public final class SoftwareUpdateSyncedDataSource {
  private final ParameterizedDataSource<GetSoftwareUpdateResponse, String> responsesDataSource;
  private final SoftwareUpdateDataStore dataStore;
  
  public SoftwareUpdateSyncedDataSource(ParameterizedDataSource<GetSoftwareUpdateResponse, String> getSoftwareUpdateResponsesDataSource, SoftwareUpdateDataStore getSoftwareUpdateResponseDataStore) {
    Intrinsics.checkParameterIsNotNull(getSoftwareUpdateResponsesDataSource, "getSoftwareUpdateResponsesDataSource");
    Intrinsics.checkParameterIsNotNull(getSoftwareUpdateResponseDataStore, "getSoftwareUpdateResponseDataStore");
    this.responsesDataSource = getSoftwareUpdateResponsesDataSource;
    this.dataStore = getSoftwareUpdateResponseDataStore;
  }
  
  public final Single<GetSoftwareUpdateResponse> getSoftwareUpdate(final String readerId) {
    Intrinsics.checkParameterIsNotNull(readerId, "readerId");
    // Responses read from the responses source are saved to the data store.
    Single<GetSoftwareUpdateResponse> softwareUpdate = this.dataStore.getByKey(readerId)
      .switchIfEmpty((MaybeSource)this.responsesDataSource.getByKey(readerId)
              .doOnSuccess((Consumer)(new Consumer() {
                 public final void saveResponse(GetSoftwareUpdateResponse response) {
                    SoftwareUpdateSyncedDataSource.this.dataStore.save(response, readerId).ignoreElement().onErrorComplete().subscribe();
                 }

                 @Override
                 public void accept(Object o) {
                    saveResponse((GetSoftwareUpdateResponse) o);
                 }
              }))
      )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .toSingle();
    Intrinsics.checkExpressionValueIsNotNull(softwareUpdate, "getSoftwareUpdateRespons\u2026ad())\n        .toSingle()");
    return softwareUpdate;
  }
}
