/*
 * Runs one device command exchange for a CommandContext. onStart clears the MAC buffers and loads
 * the device's local secret through keyLookup, then either stores it on the ProtocolPacket or
 * reports missingKey. The send callbacks forward values held by the DeviceSession (response, key,
 * secret and certificate record), while received fragments accumulate in runningMac. onTimestamp
 * sends a header carrying the timestamp's low byte, and onFinish masks runningMac with that header
 * and sends its HMAC-SHA256 under the device key, so onStart, onReceive and onTimestamp must come
 * before onFinish. A 0x42 frame saves the device key, Base64-encoded, to the remote store and
 * finishes.
 */
package com.nortafen.sdk.support.protocol.handlers;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.persistence.SessionKeyStore;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.StopCallback;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.messages.packet.CertificateRecord;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.secrets.SharedSecret;
import com.nortafen.sdk.support.statemachine.CommandContext;
import com.nortafen.sdk.support.statemachine.DeviceCommandListener;
import com.nortafen.sdk.support.statemachine.DeviceStateController;
import com.nortafen.sdk.support.util.ByteUtils;
import com.nortafen.sdk.support.util.Checks;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles the protocol of sending device commands. Interacts directly
 * with the underlying connector to maintain the current state machine.
 */
class DeviceCommandHandler implements DeviceCommandListener {
  private final SharedSecret.SecretBuilder keyLookup;
  private MessageTrace transport;
  private DeviceSession deviceRegistry;
  private ProtocolPacket device;
  private CallbackDispatcher eventBus;

  private final SessionKeyStore remoteStore;
  private DeviceStateController stateController;
  /**
   * Four bytes built in onTimestamp. onFinish XORs them into runningMac, so onTimestamp must run
   * before onFinish.
   */
  private byte[] header;
  /**
   * hmacWithKey overwrites the first header.length bytes of this buffer in place.
   */
  private byte[] runningMac;
  private byte[] computedMac;
  private CryptoHelper signer;

  /**
   * Create a new, fully configured lock command protocol instance.
   *
   * @param controller   The SDK state controller.
   * @param deviceKeys   A cryptographic key/state provider.
   * @param signer       A cryptographic helper.
   * @param transport    The underlying protocol connector.
   * @param remoteSessionKeys A cache of remote device session keys.
   * @param device       A bundle of cache values for the remote
   *                     device.
   * @param eventBus     The event bus/callback facility.
   * @param keyLookup    A builder that looks up the local key of the device.
   */
  DeviceCommandHandler(DeviceStateController controller, DeviceSession deviceKeys,
                              CryptoHelper signer, MessageTrace transport, SessionKeyStore remoteSessionKeys,
                              ProtocolPacket device, CallbackDispatcher eventBus,
                              SharedSecret.SecretBuilder keyLookup) {
    this.stateController = controller;
    this.deviceRegistry = deviceKeys;
    this.signer = signer;
    this.transport = transport;
    this.remoteStore = remoteSessionKeys;
    this.device = device;
    this.eventBus = eventBus;
    this.keyLookup = keyLookup;
  }

  @Override
  public void onStart(CommandContext transport) {
    this.computedMac = null;
    this.runningMac = null;

    SharedSecret localKey = this.keyLookup.withUuid(device.getId()).build();

    Checks.check(localKey.isFresh());
    byte[] key = localKey.getSecret();
    // A missing or stale secret reports missingKey and leaves the device key unchanged. Otherwise
    // the key is stored for onFinish and uploadAndNotify.
    if (key == null || !localKey.isFresh()) {
      transport.missingKey();
    } else {
      device.setKey(key);
    }
  }

  @Override
  public void onResponse(CommandContext transport, int size, int attempt) {
    byte[] response = deviceRegistry.getResponse();
    this.transport.send(response);
  }

  @Override
  public void onSendKey(CommandContext transport, int size, int attempt) {
    byte[] sessionKey = deviceRegistry.getKey();
    this.transport.send(sessionKey);
  }

  @Override
  public void onSecret(CommandContext transport, int size, int attempt) {
    byte[] secret = this.deviceRegistry.getSecret(device.getId());
    this.transport.send(secret);
    transport.finishSend();
  }

  @Override
  public void onFinish(CommandContext transport, int size, int attempt) {
    // Needs header from onTimestamp and runningMac from onReceive. If the Mac fails, computedMac
    // is null and is sent as is.
    computedMac = hmacWithKey(header, device.getKey());
    this.transport.send(computedMac);
  }

  @Override
  public void onPending(CommandContext transport, int size, int attempt) {
  }

  @Override
  public void onReceive(CommandContext transport, int size, int attempt) {
    runningMac = ByteUtils.concat(runningMac, this.transport.getData());
  }

  @Override
  public void onTimestamp(CommandContext transport, long timestamp, int attempt) {
    ByteBuffer headerBlob = ByteBuffer.allocate(4);
    // The long is cut to its low 32 bits and putInt writes them big-endian, so array()[3] is the
    // lowest byte; for example, timestamp 0x12345678 gives the header 00 00 00 78.
    headerBlob.putInt((int) timestamp);
    header = new byte[]{0x00, 0x00, 0x00, headerBlob.array()[3]};
    this.transport.send(header);
  }

  @Override
  public void onAborted(CommandContext transport, int size, int attempt) {
  }

  @Override
  public void onCertificateRequest(CommandContext transport, int size, int attempt) {
    CertificateRecord cert = deviceRegistry.getSecretState(device.getId());
    this.transport.send(cert.toBytes());
  }

  @Override
  public void onCommand(CommandContext transport, int size) {
    byte[] response = this.transport.getData();
    // Byte 3 holds the command code and byte 0 its status. Codes not listed below are ignored.
    byte command = response[3];
    switch (command) {
      case 0x38: {
        stateController.onDeviceEvent();
        break;
      }
      case 0x03: {
        transport.reset();
        break;
      }
      case 0x40: {
        // Only status 0xF2 stops and finishes the command; any other status leaves the context as
        // it is.
        if (response[0] == (byte) 0xf2) {
          eventBus.dispatch(StopCallback.class, null);
          transport.finish();
        }
        break;
      }
      case 0x31: {
        handleResultCode(transport, response[0]);
        break;
      }
      // Both 0x21 and 0x22 fail the command whatever their status.
      case 0x22:
      case 0x21: {
        transport.fail();
        break;
      }
      case 0x24: {
        byte code = response[0];
        if (code == (byte) 0xf0) {
          transport.complete();
        } else if (code == 0x01) {
          transport.acknowledge();
        }
        break;
      }
      case 0x42: {
        uploadAndNotify(transport);
        break;
      }
      default:
    }
  }

  /**
   * Used only for 0x31 frames. It takes the same status values as the 0x24 case but maps them to
   * succeed and retry instead of complete and acknowledge.
   */
  private void handleResultCode(CommandContext transport, byte code) {
    switch (code) {
      case (byte) 0xf0: {
        transport.succeed();
        break;
      }
      case 0x01: {
        transport.retry();
        break;
      }
      default:
        break;
    }
  }

  /**
   * Compute an HMAC with the given key.
   *
   * @param message The raw message body that masks the received data.
   * @param key     The HMAC key.
   * @return The HMAC of the received data masked with the message, using the given key.
   */
  private byte[] hmacWithKey(byte[] message, byte[] key) {
    byte[] macResponse = null;
    // Precondition: runningMac holds at least message.length bytes (4 from onTimestamp). For
    // example, received 11 22 33 44 55 with the header 00 00 00 78 becomes 11 22 33 3C 55 before
    // hashing.
    for (int i = 0; i < message.length; i++) {
      runningMac[i] = (byte) (runningMac[i] ^ message[i]);
    }
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
      macResponse = mac.doFinal(runningMac);
    } catch (Exception e) {
      Unilog.error(e);
    }
    return macResponse;
  }

  @SuppressLint("CheckResult")
  private void uploadAndNotify(CommandContext transport) {
    byte[] key = device.getKey();
    // NO_WRAP keeps the encoded key on a single line, and the whole key array is encoded.
    String encodedKey = Base64.encodeToString(key, 0, key.length, Base64.NO_WRAP);
    // The returned subscription is not kept and nothing waits for the save, so StopCallback and
    // finish follow at once.
    remoteStore.save(device.getId(), encodedKey).subscribe();
    eventBus.dispatch(StopCallback.class, null);
    transport.finish();
  }
}
