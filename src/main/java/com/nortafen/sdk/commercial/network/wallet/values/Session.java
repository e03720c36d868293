/*
 * Describes a session that is built either by create or by the adapter from jsonAdapter, both
 * backed by SessionValue; the @Json annotations give each getter's JSON key.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Session {
  public static JsonAdapter<Session> jsonAdapter(Moshi moshi) { return new SessionValue.SessionJsonAdapter(moshi); }

  /**
   * Arguments are passed to SessionValue in the order they are received, so the two parameter
   * lists must stay aligned; timeOffset is a primitive int and cannot be null, unlike the string
   * fields.
   */
  public static Session create(String name,
                               String hardwareCertificate,
                               String deviceCertificate,
                               String firmwareVersion,
                               String sessionCertificate,
                               String zipcode,
                               int timeOffset,
                               String organizationId) {
    return new SessionValue(name,
                                 hardwareCertificate,
                                 deviceCertificate,
                                 firmwareVersion,
                                 sessionCertificate,
                                 zipcode,
                                 timeOffset,
                                 organizationId);
  }

  @Json(name = "name") public abstract String getName();
  @Json(name = "hardware_certificate") public abstract String getHardwareCertificate();
  @Json(name = "device_certificate") public abstract String getDeviceCertificate();
  /**
   * The firmware version is stored under current_firmware_version, a key that differs from the
   * getter name.
   */
  @Json(name = "current_firmware_version") public abstract String getFirmwareVersion();
  @Json(name = "session_certificate") public abstract String getSessionCertificate();
  @Json(name = "zipcode") public abstract String getZipcode();
  @Json(name = "time_offset") public abstract int getTimeOffset();
  @Json(name = "organization_id") public abstract String getOrganizationId();
}
