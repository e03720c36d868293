/*
 * Drives the command exchange of a StateMachine and publishes the device state it reports.
 * Received fragments are appended to challenge; onTimestamp turns them into an HMAC-SHA256 digest
 * keyed by the connection key, and onSent writes that digest, so onStart (which clears it),
 * onReceive and onTimestamp must run before onSent. Command frames carry the code in byte 3, a
 * status in byte 0 and a key index in byte 2; they retry, pause, finish, succeed or abort the
 * state machine and dispatch HardwareInfo on the event bus. The keyIndex stored from 0x02 and 0x12
 * frames is what later 0x04 status frames report as the lock status.
 */
package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.residential.key.LockStatus;
import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.MainPowerStatus;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.EventCallback;
import com.nortafen.sdk.support.protocol.callbacks.PostLegacyEventCallback;
import com.nortafen.sdk.support.protocol.callbacks.StatusCallback;
import com.nortafen.sdk.support.protocol.messages.HardwareInfo;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.statemachine.CommandFrameListener;
import com.nortafen.sdk.support.statemachine.StateMachine;
import com.nortafen.sdk.support.util.ByteUtils;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles the protocol of commands. Interacts directly with the underlying
 * connector to drive the state machine callbacks and clear the
 * remote session key cache when the peripheral asks for it.
 */
class CommandHandler implements CommandFrameListener {
  private final SessionKeyStore keyStore;
  private CallbackDispatcher eventBus;
  private MessageTrace channel;
  private ProtocolPacket connection;

  /**
   * computeHmac masks a copy of this buffer with the connection payload, so it must hold at least
   * as many bytes as that payload.
   */
  private byte[] challenge;
  /**
   * Null after onStart until onTimestamp runs, and also null when the Mac call fails.
   */
  private byte[] digest;
  /**
   * handleStatus reports nothing while this is still 0.
   */
  private int keyIndex = 0;

  /**
   * Create a new, configured command protocol handler.
   *
   * @param conn     The connection information.
   * @param state    The SDK state.
   * @param keyStore The peripheral session key store.
   * @param channel  A wrapper around the connection.
   * @param eventBus The event bus/callback facility.
   */
  CommandHandler(ProtocolPacket conn, DeviceSession state,
                 SessionKeyStore keyStore, MessageTrace channel,
                 CallbackDispatcher eventBus) {
    this.connection = conn;
    this.keyStore = keyStore;
    this.channel = channel;
    this.eventBus = eventBus;
  }

  @Override
  public void onSent(StateMachine transport, int size, int attempt) {
    channel.send(digest);
  }

  @Override
  public void onTimestamp(StateMachine transport, long timestamp) {
    digest = computeHmac(connection.getKey());
  }

  @Override
  public void onIdle(StateMachine transport, int size, int attempt) {
    channel.send(new byte[]{0x00, 0x00, 0x00, 0x00});
  }

  @Override
  public void onCommand(StateMachine transport, int size) {
    byte[] response = channel.getData();
    // Every command frame, whatever its code, is stored as the connection challenge before it is
    // dispatched.
    connection.setChallenge(response);
    byte command = response[3];
    switch (command) {
      case 0x02: {
        keyIndex = response[2];
        transport.retry();
        break;
      }
      case 0x03: {
        transport.pause();
        break;
      }
      case 0x04: {
        handleStatus(transport, response);
        break;
      }
      case 0x12: {
        keyIndex = response[2];
        // Byte 0 carries the lock status: codes 0x01, 0x02, 0x09 and 0x0A are reported as an
        // event, 0x05 retries, and any other code is ignored.
        switch (response[0]) {
          case 0x01:
          case 0x02:
          case 0x09:
          case 0x0a: {
            byte status = response[0];
            HardwareInfo peer = HardwareInfo.Companion.create(
                    connection.getId(),
                    connection.getName(),
                    LockStatus.fromCode(status),
                    null,
                    -1,
                    BatteryChargeStatus.Unknown,
                    MainPowerStatus.Unknown,
                    null);
            eventBus.dispatch(EventCallback.class, peer);
            // Notify listeners and flush the transport
            transport.getTransport().flush();
            break;
          }
          case 0x05:
            transport.retry();
            break;
          default:
            break;
        }
        break;
      }
      case (byte) 0x9b: {
        if (response[0] == 0x01) {
          transport.finish();
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onReceive(StateMachine transport, int size, int attempt) {
    challenge = ByteUtils.concat(challenge, channel.getData());
  }

  @Override
  public void onStart(StateMachine transport) {
    this.digest = null;
  }

  private void handleStatus(StateMachine transport, byte[] response) {
    byte callbackId = response[0];
    switch (callbackId) {
      case 0x01: {
        if (keyIndex == 0) {
          break;
        }
        byte lockState = response[1];
        // The byte is widened with its sign, so 0x00–0x7F give 0–127 and 0x80–0xFF give -128 to
        // -1; for example, 0x64 reports a battery level of 100.
        Integer batteryLevel = (int) lockState;
        HardwareInfo lockProperties = HardwareInfo.Companion.create(
                connection.getId(),
                connection.getName(),
                LockStatus.fromCode(keyIndex),
                null,
                batteryLevel,
                BatteryChargeStatus.Unknown,
                MainPowerStatus.Unknown,
                null);
        eventBus.dispatch(StatusCallback.class, lockProperties);
        eventBus.dispatch(PostLegacyEventCallback.class, lockProperties);
        break;
      }
      // -16 is the signed value of 0xF0. This status clears every cached session key for the
      // device and ends with succeed instead of the finish below.
      case -16: {
        keyStore.forDevice(connection.getId()).clear();
        transport.succeed();
        return;
      }
      default: {
        transport.abort();
        return;
      }
    }
    // Reached only from case 0x01, whether or not it dispatched anything.
    transport.finish();
  }

  /**
   * Compute an HMAC with the given key.
   *
   * @param key The HMAC key.
   * @return The HMAC of the received challenge masked with the connection payload, using the given key.
   */
  private byte[] computeHmac(byte[] key) {
    byte[] macResponse = null;
    byte[] nonce = connection.getPayload();
    // Example: challenge A1 B2 C3 D4 and payload 0F 0F give AE BD C3 D4; bytes past the payload
    // length stay as they were received.
    byte[] masked = Arrays.copyOf(challenge, challenge.length);
    for (int i = 0; i < nonce.length; i++) {
      masked[i] = (byte) (nonce[i] ^ challenge[i]);
    }
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
      macResponse = mac.doFinal(masked);
    } catch (Exception e) {
      // On failure the error is logged and null is returned, and onSent then sends that null as
      // the digest.
      Unilog.error(e);
    }
    return macResponse;
  }
}
