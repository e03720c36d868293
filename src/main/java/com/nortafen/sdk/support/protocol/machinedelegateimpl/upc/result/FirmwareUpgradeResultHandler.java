package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/FirmwareUpgradeResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "dataDelegate", "Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "firmwareUpgrade", "Lcom/nortafen/sdk/support/protocol/model/FirmwareUpgrade;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;Lcom/nortafen/sdk/support/protocol/model/FirmwareUpgrade;)V", "handleResult", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "sdk_releaseProguard"})
public final class FirmwareUpgradeResultHandler extends com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler {
    private final com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager;
    private final com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate;
    private final com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo;
    private final com.nortafen.sdk.support.protocol.messages.ChunkReader firmwareUpgrade;
    
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate) {
        com.nortafen.sdk.support.logging.Unilog.debug("handling result");
        if (firmwareUpgrade != null) {
            com.nortafen.sdk.support.protocol.callbacks.model.ConfigRequest configRequest = new com.nortafen.sdk.support.protocol.callbacks.model.ConfigRequest(
                    connectionInfo.getId().toString(), dataDelegate.getClientId(),
                    dataDelegate.getName(connectionInfo.getId()));
            callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.ConfigCallback.class, configRequest);
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
    
    public FirmwareUpgradeResultHandler(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo, @org.jetbrains.annotations.Nullable()
    com.nortafen.sdk.support.protocol.messages.ChunkReader firmwareUpgrade) {
        super();
        this.callbackManager = callbackManager;
        this.dataDelegate = dataDelegate;
        this.connectionInfo = connectionInfo;
        this.firmwareUpgrade = firmwareUpgrade;
    }
}
