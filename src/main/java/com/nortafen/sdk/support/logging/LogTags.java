package com.nortafen.sdk.support.logging;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings({"ClassNameDiffersFromFileName", "unused"})
@Metadata(
        mv = {1, 1, 13},
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"Lcom/nortafen/sdk/support/logging/UnikeyLogTags;", "", "()V", "Companion", "sdk_releaseProguard"}
)
public final class LogTags {

    public static final LogTags.Companion Companion = new LogTags.Companion((DefaultConstructorMarker) null);
    public static final Unilog.PublicTag UNIKEY_SDK =
            new Unilog.PublicTag("Unikey");
    public static final Unilog.PublicTag ACCESS_CONTROL_DEVICE_COMM_STATE =
            new Unilog.PublicTag("Unikey/AccessControl/CommState");
    public static final Unilog.PublicTag ACCESS_CONTROL_DEVICE_COMM_FAILURE =
            new Unilog.PublicTag("Unikey/AccessControl/Failure");
    public static final Unilog.PublicTag UI =
            new Unilog.PublicTag("Unikey/UI");
    public static final Unilog.PublicTag BLUETOOTH_STATE =
            new Unilog.PublicTag("Unikey/Bluetooth/State");
    public static final Unilog.PublicTag BLUETOOTH_FAILURE =
            new Unilog.PublicTag("Unikey/Bluetooth/Failure");
    public static final Unilog.PublicTag NETWORK_STATE =
            new Unilog.PublicTag("Unikey/Network/State");
    public static final Unilog.PublicTag NETWORK_FAILURE =
            new Unilog.PublicTag("Unikey/Network/Failure");
    public static final Unilog.PublicTag DATA_STATE =
            new Unilog.PublicTag("Unikey/Data/State");
    public static final Unilog.PublicTag DATA_FAILURE =
            new Unilog.PublicTag("Unikey/Data/Failure");
    // -- private tags
    public static final Unilog.PrivateTag CLASS_NAME =
            new Unilog.PrivateTag(null);
    public static final Unilog.PrivateTag PROTOCOL_STATE =
            new Unilog.PrivateTag("Unikey/Protocol/State");
    public static final Unilog.PrivateTag ACCESS_CONTROL_DEVICE_COMM_CONTENTS =
            new Unilog.PrivateTag("Unikey/AccessControl/Contents");
    public static final Unilog.PrivateTag NETWORK_CONTENTS =
            new Unilog.PrivateTag("Unikey/Network/Contents");
    public static final Unilog.PrivateTag DATA_CONTENTS =
            new Unilog.PrivateTag("Unikey/Data/Contents");

    @Metadata(
            mv = {1, 1, 13},
            d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\r\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000e\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u00020\u00048\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u00020\u00068\u0006X\u0087\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
            d2 = {"Lcom/nortafen/sdk/support/logging/UnikeyLogTags$Companion;", "", "()V", "ACCESS_CONTROL_DEVICE_COMM_CONTENTS", "Lcom/nortafen/sdk/support/logging/Unilog$PrivateTag;", "ACCESS_CONTROL_DEVICE_COMM_FAILURE", "Lcom/nortafen/sdk/support/logging/Unilog$PublicTag;", "ACCESS_CONTROL_DEVICE_COMM_STATE", "BLUETOOTH_FAILURE", "BLUETOOTH_STATE", "CLASS_NAME", "DATA_CONTENTS", "DATA_FAILURE", "DATA_STATE", "NETWORK_CONTENTS", "NETWORK_FAILURE", "NETWORK_STATE", "PROTOCOL_STATE", "UNIKEY_SDK", "sdk_releaseProguard"}
    )
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
