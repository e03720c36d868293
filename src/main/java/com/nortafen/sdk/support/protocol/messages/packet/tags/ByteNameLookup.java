package com.nortafen.sdk.support.protocol.messages.packet.tags;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.sdk.support.util.ByteUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Used to provide simple lookups for bytes and their tags
 */
public class ByteNameLookup
{
	private Class type;
	private Map<Byte, String> names;

	public ByteNameLookup(Class type)
	{
		this.type = type;
	}

	/**
	 * Returns the name of the tag associated with the provided byte
	 */
	public String nameOf(byte value)
	{
		// The name table is built from the fields on the first call and reused afterwards.
		if (this.names == null)
		{
			Map<Byte, String> byteNames = new HashMap<>();
			for (Field f : this.type.getDeclaredFields())
			{
				int mod = f.getModifiers();
				// A byte field qualifies if it is static or final; either modifier is enough.
				boolean isStaticOrFinal = (mod & (Modifier.STATIC | Modifier.FINAL)) != 0;
				boolean isByte = byte.class == f.getType();

				if (isStaticOrFinal && isByte)
				{
					try
					{
						// When two fields hold the same value, the one put last keeps the name.
						byteNames.put((Byte) f.get(null), f.getName());
					}
					catch (IllegalAccessException ex)
					{
						Unilog.wtf("Unable to access value for field: " + f.getName() + "via reflection. Is the field public?");
					}
				}
			}
			this.names = byteNames;
		}

		String name = names.get(value);
		if (name == null)
		{
			//If we don't have a name, just return the value as hex
			name = "0x" + ByteUtils.toHex(value);
		}

		return name;
	}
}
