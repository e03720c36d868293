package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\0H&\u00a8\u0006\b", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/ResultHandler;", "", "handleResult", "", "resultCertificate", "Lcom/nortafen/sdk/support/protocol/model/certificate/LockInformationCertificate;", "setSuccessor", "successor", "sdk_releaseProguard"})
public abstract interface ResultHandler {
    public abstract void handleResult(com.nortafen.sdk.support.protocol.messages.packet.LockInformationCertificate resultCertificate);
    
    public abstract void setSuccessor(com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler successor);
}
