package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/DoorPositionCommandResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;)V", "handleResult", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "sdk_releaseProguard"})
public final class DoorPositionCommandResultHandler extends com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler {
    private final com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager;
    private final com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo;
    
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate) {
        // only reported for command code 26
        if (connectionInfo.getCommand().getType() == 26) {
            callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.UuidMapCallback.class,
                    new com.nortafen.sdk.common.Pair(connectionInfo.getId(), resultCertificate.getDoorPosition()));
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
    
    public DoorPositionCommandResultHandler(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo) {
        super();
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
    }
}
