package com.nortafen.sdk.support.protocol.messages.packet;

import com.nortafen.sdk.common.DeviceSetting;
import com.nortafen.sdk.support.protocol.messages.packet.codec.MessageParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Used for helper methods for messages containing settings
 */
public class SettingsMessage extends Message2
{
	/**
	 * Parses the settings stored under tag -73 of the diqr into a list,
	 * in the order by which they appeared on the diqr message.
	 */
	public static List<DeviceSetting> parseSettings(Message2 diqr)
	{
		// The value under tag -73 is itself TLV-encoded, so the same parser splits it into setting
		// types and data.
		byte[] settingsMessageBytes = diqr.get((byte) -73);
		MessageParser parser = diqr.generalNames;
		Map<Byte, byte[]> settingsData = parser.parse(settingsMessageBytes);
		List<DeviceSetting> settings = new ArrayList<>();

		// A repeated setting type keeps only its last data, at its first position.
		for (Map.Entry<Byte, byte[]> entry : settingsData.entrySet())
		{
			settings.add(new DeviceSetting(entry.getKey(), entry.getValue()));
		}
		return settings;
	}
}
