package com.nortafen.sdk.commercial.firmware;

import android.util.Base64;

import com.nortafen.sdk.commercial.model.UniKeyMobileDevice;
import com.nortafen.sdk.commercial.network.admin.values.GetSoftwareUpdateResponse;

import io.reactivex.c.h;

import kotlin.e.b.j;
import kotlin.i.n;
import kotlin.l;

/**
 * Turns an available software update response into upgrade info; fails when no update is available.
 */
@l(
  a = {1, 1, 13},
  b = {
      "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"
  },
  c = {
      "<anonymous>",
      "Lcom/nortafen/sdk/commercial/model/UniKeyMobileDevice$UpgradeInfo;",
      "firmwareRequestResponse",
      "Lcom/nortafen/sdk/commercial/network/admin/values/GetSoftwareUpdateResponse;",
      "apply"
  }
)
final class UpgradeInfoMapper<T, R>
    implements h<GetSoftwareUpdateResponse, UniKeyMobileDevice.UpgradeInfo> {
  public static final UpgradeInfoMapper INSTANCE;

  static {
    UpgradeInfoMapper mapper = new UpgradeInfoMapper();
    INSTANCE = mapper;
  }

  public final UniKeyMobileDevice.UpgradeInfo map(GetSoftwareUpdateResponse firmwareRequestResponse) {

      j.b(firmwareRequestResponse, "firmwareRequestResponse");
      if (!n.a(firmwareRequestResponse.getStatus(), "Available", true))
        throw new IllegalStateException("Upgrade not available.");
      byte[] deviceNonce = Base64.decode(firmwareRequestResponse.getDeviceNonce(), 0);
      byte[] serverNonce = Base64.decode(firmwareRequestResponse.getServerNonce(), 0);
      final String upgradeVersion = firmwareRequestResponse.getUpgradeVersion();
      return new UniKeyMobileDevice.UpgradeInfo(serverNonce, deviceNonce, upgradeVersion);

  }

  @Override
  public UniKeyMobileDevice.UpgradeInfo apply(GetSoftwareUpdateResponse firmwareRequestResponse) {
    return map(firmwareRequestResponse);
  }
}
