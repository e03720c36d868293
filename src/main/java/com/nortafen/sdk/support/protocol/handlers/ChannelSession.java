package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.KeyListCallback;
import com.nortafen.sdk.support.protocol.command.CertProvider;
import com.nortafen.sdk.support.protocol.command.LoggingCertificateSigner;
import com.nortafen.sdk.support.protocol.command.ProtocolErrorsKt;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.Message2;
import com.nortafen.sdk.support.protocol.messages.packet.SettingsMessage;
import com.nortafen.sdk.support.statemachine.ChannelContext;

import java.util.List;

/**
 * Handles the peripheral sync and request message exchanges. It holds no state to trigger the handler operations or
 * termination; it only defines the operations used by the state handlers.
 */
class ChannelSession {
  private final SessionKeyStore keyStore;
  private final LoggingCertificateSigner codec;

  private final DeviceList state;
  private final CallbackDispatcher eventBus;
  private final ProtocolPacket connection;
  private final MessageTrace transport;
  private final CertProvider messageFactory;
  private boolean firstMessage = true;

  ChannelSession(CallbackDispatcher eventBus, ProtocolPacket connection,
                 DeviceList state, MessageTrace transport, SessionKeyStore keyStore,
                 CertProvider messageFactory, LoggingCertificateSigner codec) {
    this.codec = codec;
    this.eventBus = eventBus;
    this.connection = connection;
    this.state = state;
    this.transport = transport;
    this.keyStore = keyStore;
    this.messageFactory = messageFactory;
  }

  /* ------*
   *  Hello *
   * -------*/

  /**
   * Send the signed hello message.
   */
  private void sendHello() {
    Message2 hello = messageFactory.constructDefaultCertificate();
    hello.put((byte) 0xB0, (byte) 0xB0);
    hello.put((byte) 0xB6, (byte) 0);
    codec.signAndLog(hello);
    transport.send(hello.toBytes());
  }

  void resetSession(ChannelContext context) {
    sendHello();
    firstMessage = true;
  }

  /* ------*
   *  Sync  *
   * -------*/

  void startSync(ChannelContext channel) {
    Message2 outgoing = messageFactory.constructDefaultCertificate();
    connection.getCommand().populateDiqr(outgoing, connection);
    codec.signAndLog(outgoing);
    byte[] outgoingPayload = outgoing.toBytes();
    transport.send(outgoingPayload);
    channel.sent();
  }

  void handleSyncResponse(ChannelContext channel, byte[] raw) {
    Message2 incomingMessage = new Message2(raw);
    if (verifyResponse(channel, incomingMessage)) {
      channel.finish();
      return;
    }
    byte[] payloadBytes = incomingMessage.get((byte) 0x17);
    connection.setRequestBytes(payloadBytes);

    if (isNotReady()) {
      channel.next();
      return;
    }
    channel.retry();
  }

  /**
   * Verify a response's logging certificate digest and interpret any error codes. If verification fails or an error
   * code is reported, the ACK message is sent and the channel is finished.
   *
   * @param channel         The channel to finish on failure.
   * @param incomingMessage The received message.
   * @return True if the response failed verification or reported an error code.
   */
  private boolean verifyResponse(ChannelContext channel, Message2 incomingMessage) {
    if (codec.verifyAndLog(incomingMessage) && !ProtocolErrorsKt.notifyOnErrorCode(connection, keyStore, eventBus, incomingMessage.getSubStatus())) {
      return false;
    }
    sendAcknowledgement();
    channel.finish();
    return true;
  }

  private boolean isNotReady() {
    return !state.isComplete();
  }

  /* ------*
   * Request*
   * -------*/

  void startRequest(ChannelContext channel) {
    Message2 outgoing = messageFactory.constructDefaultCertificate();
    connection.getCommand().populateDiqr(outgoing, connection);
    codec.signAndLog(outgoing);
    transport.send(outgoing.toBytes());
    channel.sent();
  }

  void handleRequestResponse(ChannelContext channel, byte[] raw) {
    Message2 incomingMessage = new Message2(raw);
    if (verifyResponse(channel, incomingMessage)) {
      channel.finish();
      return;
    }
    byte[] payloadBytes = incomingMessage.get((byte) 0x17);
    connection.setRequestBytes(payloadBytes);

    // Extract the settings
    List<DeviceSetting> settings = SettingsMessage.parseSettings(incomingMessage);
    if (firstMessage) {
      eventBus.dispatch(DeviceListSource.class, settings);
      firstMessage = false;
    } else {
      eventBus.dispatch(KeyListCallback.class, settings);
    }
  }

  /**
   * Send the acknowledgement message.
   */
  private void sendAcknowledgement() {
    transport.send(messageFactory.constructNullCommandCertificate().toBytes());
  }
}
