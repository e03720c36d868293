/*
 * Uploads the byte array returned by DeviceSession.getNonce to the peripheral in slices of at most
 * 256 bytes, with offset as the position shared by all methods. sendChunk sends the slice at
 * offset, advances it and reports percent progress through ScheduleCallback, while sendPackedChunk
 * sends only a four-byte length and checksum header for that slice. Result frames 0x9d and 0x98
 * may move offset to a position the peripheral supplies before completing or retrying. 0x97 with
 * status 0x01 proceeds, and 0x9e publishes DeviceInfo through ConfigCallback and sets the flag
 * read by isFinished.
 */
package com.nortafen.sdk.support.protocol.handlers;

import com.nortafen.sdk.support.protocol.callbacks.CallbackDispatcher;
import com.nortafen.sdk.support.protocol.callbacks.ConfigCallback;
import com.nortafen.sdk.support.protocol.callbacks.ScheduleCallback;
import com.nortafen.sdk.support.protocol.callbacks.model.DeviceInfo;
import com.nortafen.sdk.support.protocol.model.SlotIndex;
import com.nortafen.sdk.support.protocol.messages.MessageTrace;
import com.nortafen.sdk.support.protocol.messages.ProtocolPacket;
import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;
import com.nortafen.sdk.support.protocol.crypto.DeviceSession;
import com.nortafen.sdk.support.statemachine.TransferContext;
import com.nortafen.sdk.support.statemachine.TransferListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

/**
 * Handles the chunked data transfer protocol for uploading device data to
 * peripherals in blocks of 256 bytes.
 */
class DataTransferHandler implements TransferListener {
  private MessageTrace translator;
  private DeviceSession transferState;
  private CryptoHelper hashEngine;
  private ProtocolPacket connection;
  private boolean finished = false;
  /**
   * Start index of the next slice. It advances by 256 after each sendChunk and is overwritten by a
   * positive position from a 0x9d or 0x98 result.
   */
  private int offset = 0;
  private CallbackDispatcher eventBus;

  public DataTransferHandler(MessageTrace connection, DeviceSession state,
                             CryptoHelper hashEngine, ProtocolPacket peripheral,
                             CallbackDispatcher eventBus) {
    this.transferState = state;
    this.translator = connection;
    this.hashEngine = hashEngine;
    this.connection = peripheral;
    this.eventBus = eventBus;
  }

  @Override
  public void sendKey(TransferContext channel) {
    byte[] sessionKey = transferState.getSessionKey();
    translator.send(sessionKey);
  }

  @Override
  public void handleResult(TransferContext channel, int size) {
    byte[] result = translator.getData();
    // The buffer shares result's array, so the put at index 3 below also zeroes the command byte
    // in the data array held by the translator.
    ByteBuffer buffer = ByteBuffer.wrap(result, 0, 4);
    byte command = result[3];
    switch (command) {

      case (byte) 0x9d: {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(3, (byte) (0));
        // With byte 3 zeroed, bytes 0–2 are read as a 24-bit little-endian value; for example, 10
        // 02 00 9D gives 0x000210 = 528.
        int suggested = buffer.getInt();
        if (suggested > 0) {
          offset = suggested;
        }

        channel.complete();
        break;
      }

      case (byte) 0x9e: {
        UUID movementId = connection.getId();
        String name = transferState.getName(movementId);
        DeviceInfo info = new DeviceInfo(movementId.toString(), transferState.getMacAddress(), name);
        eventBus.dispatch(ConfigCallback.class, info);
        finished = true;
        channel.finish();
        break;
      }
      case (byte) 0x97: {
        if (result[0] == 0x01) {
          channel.proceed();
        }
        break;
      }
      case (byte) 0x98: {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(3, (byte) (0));
        int suggested = buffer.getInt();
        if (suggested > 0) {
          offset = suggested;
        }

        channel.retry();
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * @return True if this instance of the protocol completed successfully,
   * false if does not.
   */
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void sendChunk(TransferContext channel) {
    byte[] nonce = transferState.getNonce();
    byte[] response = null;
    if (nonce != null) {
      int send = offset;
      // Example with a 600-byte array: offset 0 sends bytes 0–255 and reports 256*100/600 = 42%,
      // and offset 512 sends the last 88 bytes and reports 100%.
      if (offset + 256 > nonce.length) {
        send = nonce.length;
      } else {
        send += 256;
      }
      response = Arrays.copyOfRange(nonce, offset, send);
      // This adds a full 256 even after a short last slice, so offset can end up past the array
      // length.
      offset += 256;

      int progress = (send * 100 / transferState.getNonce().length);
      eventBus.dispatch(ScheduleCallback.class, new SlotIndex(progress));
    }
    translator.send(response);
  }

  @Override
  public void sendPackedChunk(TransferContext channel) {
    byte[] nonce = transferState.getNonce();
    byte[] response = null;
    if (nonce != null) {
      int send = offset;
      if (offset + 256 > nonce.length) {
        send = nonce.length;
      } else {
        send += 256;
      }
      // Unlike sendChunk, this leaves offset unchanged, so a later sendChunk at the same offset
      // sends the slice this header describes.
      response = packChunk(Arrays.copyOfRange(nonce, offset, send), offset, send);
    }
    translator.send(response);
  }

  /**
   * Build the header describing a chunk.
   *
   * @param chunk The bytes of the current chunk.
   * @param start The offset where the chunk starts.
   * @param end   The offset where the chunk ends.
   * @return A four-byte little-endian header holding the chunk length and checksum.
   */
  private byte[] packChunk(byte[] chunk, int start, int end) {
    short hash = hashEngine.checksum(chunk);
    // A slice is at most 256 bytes, so the length fits in a short.
    short length = (short) (end - start);
    ByteBuffer header = ByteBuffer.allocate(4);
    header.order(ByteOrder.LITTLE_ENDIAN);
    header.putShort(length);
    header.putShort(hash);
    return header.array();
  }
}
