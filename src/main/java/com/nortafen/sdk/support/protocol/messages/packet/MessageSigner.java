/*
 * Adds and checks a message signature: the encoded message is XORed with a challenge, then passed
 * with the stored key to the helper's hmacSha256. sign() stores the result under tag 34, and
 * verify() recomputes it without tags 34 and 33 and compares. Both return false when the challenge
 * or key is null.
 */
package com.nortafen.sdk.support.protocol.messages.packet;

import com.nortafen.sdk.support.protocol.crypto.CryptoHelper;

import java.util.Arrays;

public class MessageSigner
{
	private CryptoHelper cipher;
	private byte[] key;

	public MessageSigner(CryptoHelper cipher, byte[] KEY)
	{
		this.cipher = cipher;
		key = KEY;
	}

	private byte[] xor(byte[] bytes1, byte[] bytes2)
	{
		// The output keeps bytes1's length and only its first bytes2.length bytes change, e.g.
		// {1,2,3} with {1,1} gives {0,3,3}.
		byte[] bytes3 = Arrays.copyOf(bytes1, bytes1.length);
		for (int i = 0; i < bytes2.length; ++i)
		{
			bytes3[i] = (byte) (bytes2[i] ^ bytes1[i]);
		}

		return bytes3;
	}

	private byte[] encrypt(byte[] payload, byte[] key, byte[] hmacKey)
	{
		return this.cipher.hmacSha256(this.xor(payload, key), hmacKey);
	}

	public boolean sign(Message2 diqr, byte[] senderChallenge)
	{
		if (senderChallenge != null && key != null)
		{
			byte[] signature = this.encrypt(diqr.toBytes(), senderChallenge, key);
			if (signature != null)
			{
				// the signature is stored under tag 34
				diqr.put((byte) 34, signature);
				return true;
			}
		}

		return false;
	}

	/**
	 * Verify that Message is properly signed
	 */
	public boolean verify(Message2 diqr, byte[] challenge)
	{
		if (challenge != null && key != null)
		{
			byte[] signature = diqr.get((byte) 34);
			byte[] diqrBytes = diqr.toBytes();
			byte[] copy = new byte[diqrBytes.length];
			System.arraycopy(diqrBytes, 0, copy, 0, diqrBytes.length);
			// Tags are removed from this separately parsed message, so diqr keeps its own tags.
			Message2 signableDiqr = new Message2(copy);
			// tags 34 and 33 are not part of the signed content
			signableDiqr.remove((byte) 34);
			signableDiqr.remove((byte) 33);
			byte[] computedSignature = this.encrypt(signableDiqr.toBytes(), challenge, key);
			return Arrays.equals(computedSignature, signature);
		}
		return false;
	}
}
