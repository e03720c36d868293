package com.nortafen.sdk.support.protocol.model;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 13},
        d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0005\n\u0000\n\u0002\u0010\b\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0015\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\n\n\u0002\u0010\t\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f"},
        d2 = {"Lcom/nortafen/sdk/support/protocol/callback/model/UPCErrorResult;", "", "commandType", "", "resultCode", "", "(Ljava/lang/Byte;I)V", "getCommandType", "()Ljava/lang/Byte;", "Ljava/lang/Byte;", "getResultCode", "()I", "sdk_releaseProguard"}
)
public final class UPCErrorResult {
    private final Byte commandType;
    private final int resultCode;

    public UPCErrorResult(Byte commandType, int resultCode) {
        this.commandType = commandType;
        this.resultCode = resultCode;
    }

    public final Byte getCommandType() {
        return this.commandType;
    }

    public final int getResultCode() {
        return this.resultCode;
    }
}
