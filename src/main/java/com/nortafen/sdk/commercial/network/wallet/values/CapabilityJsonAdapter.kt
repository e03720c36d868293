/*
 * Moshi adapter that converts between the CapabilityJson transfer form and Capability by mapping
 * its type and status strings to enum constants.
 */
package com.nortafen.sdk.commercial.network.wallet.values

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class CapabilityJsonAdapter {
    @FromJson
    fun fromJson(capabilityJson: CapabilityJson): Capability {
        // Strings are upper-cased with the root locale, so a lowercase value matches its constant
        // whatever the device language is; a string that names no constant makes valueOf throw.
        val type = Capability.CapabilityType.valueOf(capabilityJson.type.toUpperCase(Locale.ROOT))
        val status = Capability.CapabilityStatus.valueOf(capabilityJson.status.toUpperCase(Locale.ROOT))

        return Capability.create(type, status)
    }

    @ToJson
    fun toJson(capability: Capability): CapabilityJson {
        return CapabilityJson(capability.type.toString(), capability.status.toString())
    }
}
