/*
 * Mutable holder for one protocol exchange: its id and name, the command, the iv, key, challenge
 * and payload bytes, and the raw request and response bytes. Setters store each value as passed
 * with no validation, and byte arrays are kept by reference, so changing an array after setting it
 * changes the packet too; fields never set read back as null.
 */
package com.nortafen.sdk.support.protocol.messages;

import com.nortafen.sdk.support.protocol.messages.commands.Command;

import java.util.UUID;

public class ProtocolPacket
{
    private UUID id;
    private String name;
    private byte[] iv;
    private byte[] key;
    private byte[] challenge;
    private Command command;
    private byte[] payload;
    private boolean enabled;
    private byte[] requestBytes;
    private byte[] responseBytes;


    public UUID getId() {
        return id;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setRequestBytes(byte[] requestBytes) {
        this.requestBytes = requestBytes;
    }

    public void setResponseBytes(byte[] responseBytes) {
        this.responseBytes = responseBytes;
    }

    public byte[] getKey() {
        return key;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public byte[] getRequestBytes() {
        return requestBytes;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getResponseBytes() {
        return responseBytes;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Command getCommand() {
        return command;
    }

    public byte[] getIv() {
        return iv;
    }
}
