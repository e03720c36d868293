package com.nortafen.sdk.support.protocol.command;

import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.HardwareCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.model.UPCErrorResult;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;

import java.util.UUID;

public final class ProtocolErrorsKt {
    private static final void fireUPCErrorResultCallback(CallbackDispatcher callbackManager, Byte command, byte resultCode) {
        callbackManager.dispatch(HardwareCallback.class, new UPCErrorResult(command, resultCode));
    }

    /**
     * Returns true and dispatches an UPCErrorResult to HardwareCallback for -16, -15 to -3, -1, 0
     * and 3. Any other code, such as -2, 1 or 2, returns false with no callback, and the caller
     * carries on with the handshake.
     */
    public static final boolean notifyOnErrorCode(ProtocolPacket connectionInfo, SessionKeyStore sdkDataStore, CallbackDispatcher callbackManager, byte result) {
        boolean handled = true;
        switch (result) {
            case -16: {
                // Clears the stored client data, then reports like the other error codes
                UUID clientId = connectionInfo.getId();
                sdkDataStore.forDevice(clientId).clear();
            }
            case -15:
            case -14:
            case -13:
            case -12:
            case -11:
            case -10:
            case -9:
            case -8:
            case -7:
            case -6:
            case -5:
            case -4:
            case -3:
            case -1:
            case 0:
            case 3:
                // Reports the type of the command currently set on connectionInfo together with
                // the result code.
                fireUPCErrorResultCallback(callbackManager, connectionInfo.getCommand().getType(), result);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
