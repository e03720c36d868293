package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

import com.nortafen.sdk.residential.key.LockStatus;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.protocol.callbacks.EventCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.HardwareInfo;
import com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate;

import java.util.UUID;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0010\u0010\u000b\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f"}, d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/LockStatusQueryResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;)V", "handleLockStatusQuery", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "handleResult", "sdk_releaseProguard"})
public final class LockStatusQueryResultHandler extends AbstractResultHandler {
    private final CallbackDispatcher callbackManager;
    private final ProtocolPacket connectionInfo;

    public LockStatusQueryResultHandler(CallbackDispatcher callbackManager, ProtocolPacket connectionInfo) {
        Intrinsics.checkParameterIsNotNull(callbackManager, "callbackManager");
        Intrinsics.checkParameterIsNotNull(connectionInfo, "connectionInfo");
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
    }

    private final void handleLockStatusQuery(LockInformationCertificate resultCertificate) {
        HardwareInfo.LockStatusQueryResultFactory lockStatusQueryResultFactory = HardwareInfo.FACTORY;
        UUID id = this.connectionInfo.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "connectionInfo.clientId");
        String name = this.connectionInfo.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "connectionInfo.clientVersion");
        LockStatus.LockState lockState = LockStatus.fromCode(resultCertificate.getLockStatus());
        Intrinsics.checkExpressionValueIsNotNull(lockState, "Hardware.stateFromBoltPo…ltCertificate.lockStatus)");
        this.callbackManager.dispatch(EventCallback.class, lockStatusQueryResultFactory.create(id, name, lockState, resultCertificate.getSerial(), resultCertificate.getFirmware(), resultCertificate.getTimestamp(), resultCertificate.getCounter(), resultCertificate.getFlags()));
    }

    @Override
    public void handleResult(LockInformationCertificate resultCertificate) {
        Intrinsics.checkParameterIsNotNull(resultCertificate, "resultCertificate");
        Unilog.debug("handling result");
        // command 18 queries the lock status
        if (this.connectionInfo.getCommand().getType() == 18) {
            handleLockStatusQuery(resultCertificate);
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
}
