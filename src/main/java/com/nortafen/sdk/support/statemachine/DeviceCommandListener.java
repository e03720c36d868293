package com.nortafen.sdk.support.statemachine;

/**
 * The key exchange: a header, then on each acknowledgement the key, the response, the certificate
 * and the secret, then a MAC over what the reader sent.
 */
public interface DeviceCommandListener {
    void onStart(CommandContext context);

    void onResponse(CommandContext context, int size, int attempt);

    void onSendKey(CommandContext context, int size, int attempt);

    void onSecret(CommandContext context, int size, int attempt);

    void onFinish(CommandContext context, int size, int attempt);

    void onPending(CommandContext context, int size, int attempt);

    void onReceive(CommandContext context, int size, int attempt);

    void onTimestamp(CommandContext context, long timestamp, int attempt);

    void onAborted(CommandContext context, int size, int attempt);

    void onCertificateRequest(CommandContext context, int size, int attempt);

    void onCommand(CommandContext context, int size);
}
