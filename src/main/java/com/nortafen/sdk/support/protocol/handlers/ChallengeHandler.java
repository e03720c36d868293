package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ResetCallback;
import com.nortafen.sdk.support.protocol.callbacks.VoidCallback;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.statemachine.ChallengeContext;
import com.nortafen.sdk.support.statemachine.ChallengeListener;
import com.nortafen.sdk.support.util.ByteUtils;

import java.util.Arrays;

/**
 * Implements the challenge/response authorization protocol and dispatches
 * the verification result on the event bus.
 */
class ChallengeHandler implements ChallengeListener {
  private ProtocolPacket connection;
  private MessageTrace transport;
  private CallbackDispatcher eventBus;
  private CryptoHelper crypto;

  /**
   * Current write nonce.
   */
  private byte[] nonce;

  /**
   * The response that we expect from the peripheral for the nonce we sent.
   */
  private byte[] expectedResponse;

  /**
   * The actual response from the peripheral.
   */
  private byte[] receivedResponse;

  /**
   * Create a new challenge authorization protocol handler.
   *
   * @param peripheral A wrapper holding cached values for the
   *                   connection.
   * @param crypto     A cryptography helper/facade.
   * @param connection The underlying connector.
   * @param eventBus   The SDK event bus/callback facility.
   */
  public ChallengeHandler(ProtocolPacket peripheral, CryptoHelper crypto,
                          MessageTrace connection, CallbackDispatcher eventBus) {
    this.connection = peripheral;
    this.transport = connection;
    this.eventBus = eventBus;
    this.crypto = crypto;
  }

  @Override
  public void checkReady(ChallengeContext transport) {
    byte[] response = this.transport.getData();
    byte status = response[3];
    byte code = response[0];
    if (status == 0x06 && code == 0x01) {
      transport.proceed();
    }
  }

  @Override
  public void onReceive(ChallengeContext transport, int size, int attempt) {
    receivedResponse = ByteUtils.concat(receivedResponse, this.transport.getData());
  }

  @Override
  public void verify(ChallengeContext context) {
    if (Arrays.equals(receivedResponse, expectedResponse)) {
      eventBus.dispatch(ResetCallback.class, null);
      context.accept();
      return;
    }
    eventBus.dispatch(VoidCallback.class, null);
    context.reject();
  }

  @Override
  public void sendNonce(ChallengeContext context, int size, int attempt) {
    nonce = crypto.intToBytes(32);
    this.transport.send(nonce);
  }

  @Override
  public void computeExpected(ChallengeContext context) {
    byte[] key = connection.getKey();
    byte[] challenge = connection.getChallenge();
    byte[] concat = Arrays.copyOf(nonce, nonce.length);
    for (int i = 0; i < challenge.length; i++) {
      concat[i] = (byte) (concat[i] ^ challenge[i]);
    }
    expectedResponse = crypto.hmacSha256(concat, key);
  }
}
