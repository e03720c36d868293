package com.nortafen.sdk.commercial.credential;

import com.nortafen.sdk.commercial.network.wallet.values.Capability;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {
    "Lcom/nortafen/sdk/commercial/data/devicecredential/capability/CredentialIdCapabilityPair;",
    "", "credentialId", "", "capability", "Lcom/nortafen/sdk/commercial/network/wallet/values/Capability;",
    "(Ljava/lang/String;Lcom/nortafen/sdk/commercial/network/wallet/values/Capability;)V",
    "getCapability", "()Lcom/nortafen/sdk/commercial/network/wallet/values/Capability;",
    "getCredentialId", "()Ljava/lang/String;", "sdk_releaseProguard"})

public final class CredentialIdCapabilityPair {
  private final String credentialId;
  private final Capability capability;
  
  public CredentialIdCapabilityPair(String credentialId, Capability capability) {
    Intrinsics.checkParameterIsNotNull(credentialId, "credentialId");
    Intrinsics.checkParameterIsNotNull(capability, "capability");
    this.credentialId = credentialId;
    this.capability = capability;
  }
  
  public final String getCredentialId() {
    return this.credentialId;
  }
  
  public final Capability getCapability() {
    return this.capability;
  }
}
