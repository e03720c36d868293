/*
 * Maps a numeric credential code to CredentialType for Moshi, returning UNKNOWN and logging when
 * the text is not a number or not a known code, and writes a type back as its int code.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;
import com.nortafen.sdk.support.logging.LogTags;
import com.nortafen.sdk.support.logging.Unilog;

public class CredentialTypeAdapter {

  @FromJson
  DeviceCredential.CredentialType fromJson(String json) {
    // Example: "2" yields WIEGAND44BIT, while "7" or "abc" yields UNKNOWN.
    DeviceCredential.CredentialType credentialType = DeviceCredential.CredentialType.UNKNOWN;
    try {
      credentialType = DeviceCredential.CredentialType.fromCode(Integer.valueOf(json));
    } catch (NumberFormatException e) {
      Unilog.error(LogTags.NETWORK_CONTENTS, e, "JSON was not a number: " + json);
    } catch (IllegalArgumentException e) {
      Unilog.error(LogTags.NETWORK_CONTENTS, e, "JSON did not match case: " + json);
    }
    return credentialType;
  }

  @ToJson
  int toJson(DeviceCredential.CredentialType type) {
    return type.getCode();
  }
}
