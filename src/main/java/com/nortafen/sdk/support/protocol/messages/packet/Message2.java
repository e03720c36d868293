package com.nortafen.sdk.support.protocol.messages.packet;

import com.nortafen.sdk.support.util.ByteUtils;

public class Message2 extends TlvMessage
{
	/**
	 * Useful for creating an outgoing Message2 object.
	 */
	public Message2()
	{
		// A null payload gives an empty message.
		this(null);
	}

	/**
	 * Useful for turning incoming payloads into an easily parsable object.
	 */
	public Message2(byte[] payload)
	{
		super(payload);
	}

	/**
	 * This call does not validate the status. It simply parses out the status message.
	 * <p>
	 * If the response message does not contain a status code, then the status code
	 * returned will be 0.
	 *
	 * @return int representing the status code on the message
	 */
	public int getStatus()
	{
		byte[] status = this.get((byte) 17);
		if (status == null)
		{
			return 0;
		}
		// The byte is signed, so codes above 0x7F come back negative, e.g. 0x80 gives -128.
		return status[0];
	}

	public void setStatus(byte status)
	{
		put((byte) 17, status);
	}

	/**
	 * This call does not validate the Sub Status. It only parses out the Sub Status message.
	 * If the response message does not contain a Sub Status code,
	 * then the Sub Status code returned will be 0.
	 *
	 * @return int representing the sub status code on the message
	 */
	public byte getSubStatus()
	{
		byte[] status = this.get((byte) -67);
		if (status == null)
		{
			return 0;
		}
		// Same signed-byte rule as getStatus, e.g. 0xFF gives -1.
		return status[0];
	}

	@Override
	public String toString()
	{
		// Hex of the encoded TLV bytes, in tag order.
		return ByteUtils.toHex(this.toBytes());
	}
}
