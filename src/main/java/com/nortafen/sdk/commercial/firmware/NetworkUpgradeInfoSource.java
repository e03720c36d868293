package com.nortafen.sdk.commercial.firmware;

import com.nortafen.sdk.commercial.organization.SoftwareUpdateSyncedDataSource;
import com.nortafen.sdk.commercial.model.CommercialModel;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.Metadata;

/**
 * Builds a reader's upgrade info from its synced software update data.
 */
@Metadata(
  mv = {1, 1, 13},
  d1 = {
      "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\0\u0018\u00002\u00020\u0001B\u000f\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\u0006\u0010\b\u001a\u00020\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n"
  },
  d2 = {
      "Lcom/nortafen/sdk/commercial/bluetooth/NetworkUpgradeInfoSource;",
      "Lcom"
          + "/unikey/sdk/commercial/model/UniKeyMobileDevice$UpgradeInfoSource;",
      "softwareUpdateSyncedDataSource",
      "Lcom/nortafen/sdk/commercial/data/organization"
          + "/SoftwareUpdateSyncedDataSource;",
      "(Lcom/nortafen/sdk/commercial/data/organization/SoftwareUpdateSyncedDataSource;)V",
      "makeUpgradeInfoSingle",
      "Lio/reactivex/Single;",
      "Lcom/nortafen/sdk/commercial/model/UniKeyMobileDevice$UpgradeInf"
          + "o;",
      "readerId",
      "",
      "sdk_releaseProguard"
  }
)
public final class NetworkUpgradeInfoSource implements CommercialModel.BundleSource {

  private final SoftwareUpdateSyncedDataSource softwareUpdateSyncedDataSource;

  public NetworkUpgradeInfoSource(SoftwareUpdateSyncedDataSource softwareUpdateSyncedDataSource) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(softwareUpdateSyncedDataSource, "softwareUpdateSyncedDataSource");
    this.softwareUpdateSyncedDataSource = softwareUpdateSyncedDataSource;
  }

  @Override
  public io.reactivex.Single<CommercialModel.Bundle2> loadBundle(String readerId) {
    Single single;
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(readerId, "readerId");
    single = softwareUpdateSyncedDataSource.getSoftwareUpdate(readerId)
        .map((Function) UpgradeInfoMapper.INSTANCE);
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(single, "softwareUpdateSyncedData\u2026upgradeVersion)\n        }");
    return single;
  }
}
