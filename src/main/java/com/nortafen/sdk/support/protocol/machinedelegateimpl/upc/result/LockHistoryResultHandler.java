package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.UnlockResultCallback;
import com.nortafen.sdk.support.protocol.model.LockHistoryCertResult;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate;
import com.nortafen.sdk.support.protocol.messages.commands.Command;
import com.nortafen.sdk.support.protocol.messages.commands.CommandValue;

import java.util.Deque;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B#\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\u0010\tJ\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0002J\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020\rH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010"}, d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/LockHistoryResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "commandsQueue", "Ljava/util/Deque;", "Lcom/nortafen/sdk/support/protocol/model/commands/Command;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;Ljava/util/Deque;)V", "getLockHistoryCertResult", "Lcom/nortafen/sdk/support/protocol/callback/model/LockHistoryCertResult;", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "handleResult", "", "sdk_releaseProguard"})
public final class LockHistoryResultHandler extends AbstractResultHandler {
    private final CallbackDispatcher callbackManager;
    private final ProtocolPacket connectionInfo;
    private final Deque<Command> commandsQueue;

    public LockHistoryResultHandler(CallbackDispatcher callbackManager, ProtocolPacket connectionInfo, Deque<Command> commandsQueue) {
        Intrinsics.checkParameterIsNotNull(callbackManager, "callbackManager");
        Intrinsics.checkParameterIsNotNull(connectionInfo, "connectionInfo");
        Intrinsics.checkParameterIsNotNull(commandsQueue, "commandsQueue");
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.commandsQueue = commandsQueue;
    }

    private final LockHistoryCertResult getLockHistoryCertResult(LockInformationCertificate resultCertificate) {
        String clientId = this.connectionInfo.getId().toString();
        Intrinsics.checkExpressionValueIsNotNull(clientId, "connectionInfo.clientId.toString()");
        return new LockHistoryCertResult(clientId, resultCertificate.getHistory());
    }

    @Override
    public void handleResult(LockInformationCertificate resultCertificate) {
        Intrinsics.checkParameterIsNotNull(resultCertificate, "resultCertificate");
        Unilog.debug("handling result");
        // command 25 requests the lock history
        if (this.connectionInfo.getCommand().getType() == ((byte) 25)) {
            if (resultCertificate.getResultType() == 2) {
                this.commandsQueue.add(new CommandValue((byte) 25));
                LockHistoryCertResult certResult = getLockHistoryCertResult(resultCertificate);
                Unilog.verbose("Sending off Lock History to callbacks", new Object[0]);
                this.callbackManager.dispatch(UnlockResultCallback.class, certResult);
            }
        } else {
            getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
        }
    }
}
