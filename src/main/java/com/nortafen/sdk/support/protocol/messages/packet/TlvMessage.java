package com.nortafen.sdk.support.protocol.messages.packet;

import com.nortafen.sdk.support.protocol.messages.packet.codec.MessageParser;
import com.nortafen.sdk.support.protocol.messages.packet.codec.TlvEncoder;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TlvMessage
{
	/**
	 * Insertion order is kept, so toBytes() writes tags in the order they were parsed or first
	 * put.
	 */
	private Map<Byte, byte[]> values = new LinkedHashMap<>();
	private TlvEncoder encoder = new TlvEncoder();
	MessageParser generalNames = new MessageParser();

	TlvMessage(byte[] diqrOutput)
	{
		if (diqrOutput != null)
		{
			// A null payload leaves the message empty; otherwise the parsed map replaces the empty
			// one.
			values = this.generalNames.parse(diqrOutput);
		}
	}

	public byte[] toBytes()
	{
		return encoder.encode(values);
	}

	/**
	 * Retrieve the DIQR value for the given Byte Key,
	 * Returns null if not found
	 */
	public byte[] get(byte key)
	{
		return values.get(key);
	}

	public byte[] put(byte key, byte value)
	{
		byte[] bytes = {value};
		return values.put(key, bytes);
	}

	/**
	 * If value is null an exception will be generated. An empty value is not stored and null is returned.
	 */
	public byte[] put(byte key, byte[] value)
	{
		// Skipping empty values leaves any earlier value under this key in place.
		if (value.length != 0)
		{
			return values.put(key, value);
		}

		return null;
	}

	public byte[] remove(byte key)
	{
		return values.remove(key);
	}
}
