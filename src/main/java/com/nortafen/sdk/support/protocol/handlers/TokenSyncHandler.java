/*
 * Obtains a label for the peripheral and sends it. Data received through accumulate is handed,
 * with the device name, to DeviceSession.connect, whose AccessCallback stores the returned label
 * string and calls proceed on the saved SyncContext. sendPayload then Base64-decodes that label
 * and sends the bytes. The controller field is updated by each send and request method, so the
 * callback acts on the most recent context. Result frames 0x38 and 0x39 with status 0x01 complete
 * or fail the sync.
 */
package com.nortafen.sdk.support.protocol.handlers;

import android.util.Base64;

import com.nortafen.sdk.support.protocol.callbacks.AccessCallback;
import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.model.LabelHolder;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.statemachine.SyncContext;
import com.nortafen.sdk.support.statemachine.SyncListener;
import com.nortafen.sdk.support.util.ByteUtils;

/**
 * Handles protocol interactions for transferring label data to the peripheral.
 */
class TokenSyncHandler implements SyncListener {
  private MessageTrace transport;
  private AccessCallback callback;

  private byte[] accumulator;
  private String encodedPayload;
  private DeviceSession requestor;
  private ProtocolPacket connection;
  private SyncContext controller;

  TokenSyncHandler(DeviceSession requestor,
                   MessageTrace transport, ProtocolPacket connection, CallbackDispatcher dispatcher) {
    this.requestor = requestor;
    this.transport = transport;
    this.connection = connection;
  }

  @Override
  public void sendPayload(SyncContext transport) {
    this.controller = transport;
    // encodedPayload is set only by the label callback, so this relies on requestLabel having
    // received a label.
    byte[] encoded = Base64.decode(encodedPayload, Base64.DEFAULT);
    this.transport.send(encoded);
  }

  @Override
  public void onResult(SyncContext transport, int size) {
    byte[] result = this.transport.getData();
    byte command = result[3];
    // Every branch returns, so the fall-through from 0x38 and 0x39 only ends the method. Statuses
    // other than 0x01, and all other codes, are ignored.
    switch (command) {
      case 0x38: {
        if (result[0] == 0x01) {
          transport.complete();
        }
      }
      case 0x02: {
        return;
      }
      case 0x39: {
        if (result[0] == 0x01) {
          transport.fail();
        }
      }
      default: {
        return;
      }
    }
  }

  @Override
  public void sendEmpty(SyncContext transport) {
    this.controller = transport;
    // sendEmpty and resendEmpty both send a zero-length array and differ only in which callback
    // the state machine invokes.
    this.transport.send(new byte[]{});
  }

  @Override
  public void resendEmpty(SyncContext transport) {
    this.controller = transport;
    this.transport.send(new byte[]{});
  }

  @Override
  public void sendPending(SyncContext transport) {
    this.controller = transport;
    byte[] nonce = connection.getPayload();
    transport.fail();
    this.transport.send(nonce);
  }

  @Override
  public void requestLabel(SyncContext transport) {
    this.controller = transport;
    String deviceName = this.requestor.getName(connection.getId());
    callback = new AccessCallback() {
      public void onLabel(LabelHolder label) {
        encodedPayload = label.getLabel();
        controller.proceed();
      }

      @Override
      public void onResult(LabelHolder result) {
        this.onLabel((LabelHolder) result);
      }
    };

    this.requestor.connect(connection.getId(), deviceName, accumulator, callback);
  }

  @Override
  public void accumulate(SyncContext transport) {
    accumulator = ByteUtils.concat(accumulator, this.transport.getData());
  }
}
