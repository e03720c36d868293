/*
 * Describes a device credential that is read from and written to JSON, with a CredentialType enum
 * that maps integer wire codes to constants. Instances come either from create or from the adapter
 * returned by jsonAdapter, and both build a DeviceCredentialImpl. The @Json annotations on the
 * getters record the JSON key for each value.
 */
package com.nortafen.sdk.commercial.network.wallet.values;

import android.util.SparseArray;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.nortafen.sdk.commercial.network.admin.values.Organization;

import java.util.List;

public abstract class DeviceCredential {

  public enum CredentialType {
    UNKNOWN(-1),
    RAW(1),
    WIEGAND44BIT(2),
    UNIKEYV1(3);

    /**
     * Filled in the static block below, which runs after every constant exists; a constructor
     * could not add to it, because this field is still null while the constants are being built.
     */
    private static SparseArray<CredentialType> codeMap = new SparseArray<>();
    static {
      for(CredentialType type : CredentialType.values()) {
        codeMap.put(type.code, type);
      }
    }

    private int code;
    CredentialType(int code) {
      this.code = code;
    }

    /**
     * Looks the code up in codeMap: -1 maps to UNKNOWN like any other listed code, and any
     * unlisted code throws.
     */
    public static CredentialType fromCode(int code) throws IllegalArgumentException {
      CredentialType type = codeMap.get(code);
      if (type == null) {
        throw new IllegalArgumentException("Invalid value for CredentialType: " + code);
      }

      return type;
    }

    public int getCode() {
      return code;
    }
  }

  public static JsonAdapter<DeviceCredential> jsonAdapter(Moshi moshi) {
    return new DeviceCredentialImpl.DeviceCredentialJsonAdapter(moshi);
  }

  /**
   * The arguments are reordered for the DeviceCredentialImpl constructor, which takes
   * credentialType through label before organization and capabilities, so both lists must be kept
   * in step when a field is added.
   */
  public static DeviceCredential create(String id,
                                        Organization organization,
                                        List<Capability> capabilities,
                                        CredentialType credentialType,
                                        String facilityCode,
                                        String cardNumber,
                                        String credentialData,
                                        Integer credentialDataBitLength,
                                        String label) {
    return new DeviceCredentialImpl(id,
                                    credentialType,
                                    facilityCode,
                                    cardNumber,
                                    credentialData,
                                    credentialDataBitLength,
                                    label,
                                    organization,
                                    capabilities);
  }

  @Json(name = "id") public abstract String getId();
  @Json(name = "label") public abstract String getLabel();
  @Json(name = "organization") public abstract Organization getOrganization();
  @Json(name = "capabilities") public abstract List<Capability> getCapabilities();
  @Json(name = "credential_type") public abstract DeviceCredential.CredentialType getCredentialType();
  @Json(name = "facility_code") public abstract String getFacilityCode();
  @Json(name = "card_number") public abstract String getCardNumber();
  @Json(name = "credential_data") public abstract String getCredentialData();
  @Json(name = "credential_data_bit_length") public abstract Integer getCredentialDataBitLength();
}
