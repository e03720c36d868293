package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

import java.util.Set;
import java.util.UUID;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/LockActionResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "dataDelegate", "Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;)V", "handleResult", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "isLockHistoryEnabled", "", "uuid", "Ljava/util/UUID;", "sdk_releaseProguard"})
public final class LockActionResultHandler extends com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler {
    private final com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager;
    private final com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo;
    private final com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate;
    
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate) {
        com.nortafen.sdk.support.logging.Unilog.debug("handling result");
        byte command = connectionInfo.getCommand().getType();
        if (command == 19 || command == 20 || command == 16) {
            com.nortafen.sdk.support.protocol.messages.HardwareInfo.Companion companion = com.nortafen.sdk.support.protocol.messages.HardwareInfo.Companion;
            UUID clientId = connectionInfo.getId();
            String clientVersion = connectionInfo.getName();
            com.nortafen.sdk.residential.key.LockStatus.LockState lockStatus = com.nortafen.sdk.residential.key.LockStatus.fromCode(resultCertificate.getLockStatus());
            com.nortafen.sdk.support.protocol.messages.HardwareInfo hardwareInfo = companion.create(clientId, clientVersion, lockStatus,
                    resultCertificate.getBatteryState(), resultCertificate.getStatusFlags(),
                    resultCertificate.getDeviceState(), resultCertificate.getExtendedStatus(),
                    resultCertificate.getDoorPosition());
            callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.StatusCallback.class, hardwareInfo);
            Integer protocolVersion = resultCertificate.getProtocolVersion();
            if (protocolVersion != null) {
                if (protocolVersion.intValue() >= 3) {
                    UUID lockClientId = connectionInfo.getId();
                    if (!isLockHistoryEnabled(lockClientId)) {
                        callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.PostLegacyEventCallback.class, hardwareInfo);
                    }
                } else {
                    callbackManager.dispatch(com.nortafen.sdk.support.protocol.callbacks.PostLegacyEventCallback.class, hardwareInfo);
                }
            }
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
    
    private final boolean isLockHistoryEnabled(java.util.UUID uuid) {
        Set<com.nortafen.sdk.support.persistence.Prioritized> features = dataDelegate.getServices(uuid);
        // feature 16384 is lock history
        for (com.nortafen.sdk.support.persistence.Prioritized feature : features) {
            if (feature.getPriority() == 16384 && feature.isEnabled()) {
                return true;
            }
        }
        return false;
    }
    
    public LockActionResultHandler(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher callbackManager, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo, @org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.crypto.DeviceSession dataDelegate) {
        super();
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.dataDelegate = dataDelegate;
    }
}
