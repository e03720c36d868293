package com.nortafen.sdk.commercial.network.wallet.values

/** Wire form of a capability: lower-case type and status names. */
class CapabilityJson(val type: String, val status: String)
