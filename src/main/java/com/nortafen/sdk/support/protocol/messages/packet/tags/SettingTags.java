/*
 * Declares no fields, so a ByteNameLookup over it names every byte in hex.
 */
package com.nortafen.sdk.support.protocol.messages.packet.tags;

public final class SettingTags
{
}
