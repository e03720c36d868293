package com.nortafen.sdk.commercial.firmware;

import android.util.Base64;

import com.nortafen.sdk.commercial.model.CommercialModel;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Metadata;

/**
 * Turns an available software update response into upgrade info; fails when no update is available.
 */
@Metadata(
  mv = {1, 1, 13},
  d1 = {
      "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"
  },
  d2 = {
      "<anonymous>",
      "Lcom/nortafen/sdk/commercial/model/UniKeyMobileDevice$UpgradeInfo;",
      "firmwareRequestResponse",
      "Lcom/nortafen/sdk/commercial/network/admin/values/GetSoftwareUpdateResponse;",
      "apply"
  }
)
final class UpgradeInfoMapper<T, R>
    implements Function<GetSoftwareUpdateResponse, CommercialModel.Bundle2> {
  public static final UpgradeInfoMapper INSTANCE;

  static {
    UpgradeInfoMapper mapper = new UpgradeInfoMapper();
    INSTANCE = mapper;
  }

  public final CommercialModel.Bundle2 map(GetSoftwareUpdateResponse firmwareRequestResponse) {

      Intrinsics.checkParameterIsNotNull(firmwareRequestResponse, "firmwareRequestResponse");
      if (!StringsKt.equals(firmwareRequestResponse.getStatus(), "Available", true))
        throw new IllegalStateException("Upgrade not available.");
      byte[] deviceNonce = Base64.decode(firmwareRequestResponse.getCertificate(), 0);
      byte[] serverNonce = Base64.decode(firmwareRequestResponse.getImage(), 0);
      final String upgradeVersion = firmwareRequestResponse.getVersion();
      return new CommercialModel.Bundle2(serverNonce, deviceNonce, upgradeVersion);

  }

  @Override
  public CommercialModel.Bundle2 apply(GetSoftwareUpdateResponse firmwareRequestResponse) {
    return map(firmwareRequestResponse);
  }
}
