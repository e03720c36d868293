package com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\u0003\u001a\u00020\u0001H\u0016R\u001a\u0010\u0003\u001a\u00020\u0001X\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007\u00a8\u0006\n", d2 = {"Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/AbstractResultHandler;", "Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/ResultHandler;", "()V", "successor", "getSuccessor$sdk_releaseProguard", "()Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/ResultHandler;", "setSuccessor$sdk_releaseProguard", "(Lcom/nortafen/sdk/support/protocol/machinedelegateimpl/upc/result/ResultHandler;)V", "setSuccessor", "", "sdk_releaseProguard"})
public abstract class AbstractResultHandler implements com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler {
    public com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler successor;
    
    public final com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler getSuccessor$sdk_releaseProguard() {
        return successor;
    }
    
    @java.lang.Override()
    public void setSuccessor(@org.jetbrains.annotations.NotNull()
    com.nortafen.sdk.support.protocol.machinedelegateimpl.upc.result.ResultHandler successor) {
        this.successor = successor;
    }
    
    public AbstractResultHandler() {
        super();
    }
}
