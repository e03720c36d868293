package com.nortafen.sdk.support.statemachine;

/**
 * The raw enrollment: the phone's identity certificate, key and nonce go out one per accepted
 * frame, then the reader's certificate and secrets come in, one frame each, each acknowledged.
 */
public interface ProtocolListener {
    void onStart(CommandSink sink);

    void onSendEmptyHeader(CommandSink sink, int size);

    void onSendHeader(CommandSink sink, int size, int failures);

    void onCertificateData(CommandSink sink, int size, int failures);

    void onOutboundData(CommandSink sink, int size, int failures);

    void onSendDeviceKey(CommandSink sink, int size, int failures);

    void onSendIdentityCertificate(CommandSink sink, int size, int failures);

    void onSendNonce(CommandSink sink, int size, int failures);

    void onSecretAData(CommandSink sink, int size, int failures);

    void onSecretBData(CommandSink sink, int size, int failures);

    void onResponse(CommandSink sink, int size);
}
