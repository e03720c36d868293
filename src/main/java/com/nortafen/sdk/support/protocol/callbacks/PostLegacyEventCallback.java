package com.nortafen.sdk.support.protocol.callbacks;

import com.nortafen.sdk.support.protocol.messages.HardwareInfo;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 13},
        d1 = {"\u0000\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003"},
        d2 = {"Lcom/nortafen/sdk/support/protocol/callback/PostLegacyEventCallback;", "Lcom/nortafen/sdk/support/protocol/callback/BaseCallback;", "Lcom/nortafen/sdk/support/protocol/model/HardwareInfo;", "sdk_releaseProguard"}
)
public interface PostLegacyEventCallback extends BaseCallback<HardwareInfo> {
}
