package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/ConnectionInfoUpdatingResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "connectionInfo", "Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;", "(Lcom/nortafen/sdk/support/protocol/model/ConnectionInfo;)V", "handleResult", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "sdk_releaseProguard"})
public final class ConnectionInfoUpdatingResultHandler extends com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.AbstractResultHandler {
    private final com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo;
    
    @java.lang.Override()
    public void handleResult(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate) {
        com.nortafen.sdk.support.logging.Unilog.debug("handling result");
        // value carried under tag 23 of the certificate
        byte[] lockInformation = resultCertificate.get((byte) 23);
        connectionInfo.setRequestBytes(lockInformation);
        if (resultCertificate.getLockDetails() != null) {
            connectionInfo.setName(resultCertificate.getLockDetails());
        }
        getSuccessor$sdk_releaseProguard().handleResult(resultCertificate);
    }
    
    public ConnectionInfoUpdatingResultHandler(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.messages.ProtocolPacket connectionInfo) {
        super();
        this.connectionInfo = connectionInfo;
    }
}
