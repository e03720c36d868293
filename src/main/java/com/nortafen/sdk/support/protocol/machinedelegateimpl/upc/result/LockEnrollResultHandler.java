package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u0010\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/LockEnrollResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "dataDelegate", "Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;)V", "handleLockEnrollSuccess", "", "sessionCertString", "", "handleResult", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "sdk_releaseProguard"})
public final class LockEnrollResultHandler extends com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler {
    private final com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager;
    private final com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate;
    private final com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo;
    
    private final void handleLockEnrollSuccess(java.lang.String sessionCertString) {
        byte[] publicCertificate = connectionInfo.getIv();
        com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate clientCertificate = new com.nortafen.sdk.support.protocol.model.packet.HardwareCertificate(publicCertificate);
        String deviceKey = com.nortafen.sdk.support.util.ByteUtils.toBase64(dataDelegate.getKey());
        com.nortafen.sdk.support.util.ByteUtils.toBase64(clientCertificate.toBytes());
        String lockIdentifier = com.nortafen.sdk.support.util.ByteUtils.toBase64(connectionInfo.getKey());
        com.nortafen.sdk.support.protocol.model.LockEnrollResult result = com.nortafen.sdk.support.protocol.model.LockEnrollResult.create(
                connectionInfo.getId(), connectionInfo.getName(), deviceKey, clientCertificate,
                sessionCertString, lockIdentifier);
        callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.LockResultCallback.class, result);
    }
    
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate) {
        com.nortafen.sdk.support.logging.Unilog.debug("handling result");
        // command code 21 ends the chain here
        if (connectionInfo.getCommand().getType() == 21) {
            String sessionCertString = resultCertificate.getSessionCertificate();
            if (sessionCertString != null) {
                handleLockEnrollSuccess(sessionCertString);
            }
        } else {
            getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
        }
    }
    
    public LockEnrollResultHandler(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo) {
        super();
        this.callbackManager = callbackManager;
        this.dataDelegate = dataDelegate;
        this.connectionInfo = connectionInfo;
    }
}
