package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.Prioritized;
import com.nortafen.sdk.support.protocol.callbacks.KeyResultCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.model.LockInformationCertResult;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000b\u001a\u00020\fH\u0016J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"}, d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/LockInformationResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "callbackManager", "Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "dataDelegate", "Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;", "(Lcom/nortafen/sdk/support/protocol/callback/UniKeyProtocolCallbackManager;Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;Lcom/nortafen/sdk/support/protocol/delegate/DataDelegate;)V", "createLockInformationCertResult", "Lcom/nortafen/sdk/support/protocol/callback/model/LockInformationCertResult;", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "handleResult", "", "isLockHistoryEnabled", "", "uuid", "Ljava/util/UUID;", "sdk_releaseProguard"})
public final class LockInformationResultHandler extends AbstractResultHandler {
    private final CallbackDispatcher callbackManager;
    private final ProtocolPacket connectionInfo;
    private final DeviceSession dataDelegate;

    public LockInformationResultHandler(CallbackDispatcher callbackManager, ProtocolPacket connectionInfo, DeviceSession dataDelegate) {
        Intrinsics.checkParameterIsNotNull(callbackManager, "callbackManager");
        Intrinsics.checkParameterIsNotNull(connectionInfo, "connectionInfo");
        Intrinsics.checkParameterIsNotNull(dataDelegate, "dataDelegate");
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.dataDelegate = dataDelegate;
    }

    private final boolean isLockHistoryEnabled(UUID uuid) {
        Set<Prioritized> features = this.dataDelegate.getServices(uuid);
        Intrinsics.checkExpressionValueIsNotNull(features, "dataDelegate.getServices(uuid)");
        Iterable<Prioritized> iterable = features;
        boolean enabled = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator<Prioritized> iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Prioritized it = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // feature 16384 stands for lock history
                boolean matches = it.getPriority() == 16384 && it.isEnabled();
                if (matches) {
                    enabled = true;
                    break;
                }
            }
        }
        return enabled;
    }

    private final LockInformationCertResult createLockInformationCertResult(LockInformationCertificate resultCertificate) {
        String clientId = this.connectionInfo.getId().toString();
        Intrinsics.checkExpressionValueIsNotNull(clientId, "connectionInfo.clientId.toString()");
        resultCertificate.validate();
        return new LockInformationCertResult(clientId, resultCertificate.getCertificateData());
    }

    @Override
    public void handleResult(LockInformationCertificate resultCertificate) {
        Intrinsics.checkParameterIsNotNull(resultCertificate, "resultCertificate");
        Unilog.debug("handling result");
        Integer version = resultCertificate.getProtocolVersion();
        if (!(version == null || version.intValue() < 3)) {
            UUID id = this.connectionInfo.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "connectionInfo.clientId");
            if (isLockHistoryEnabled(id)) {
                CallbackDispatcher callbackDispatcher = this.callbackManager;
                LockInformationCertResult lockInfoResult = createLockInformationCertResult(resultCertificate);
                callbackDispatcher.dispatch(KeyResultCallback.class, lockInfoResult);
            }
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
}
