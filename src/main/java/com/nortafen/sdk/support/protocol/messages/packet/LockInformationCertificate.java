/*
 * Reads typed fields out of a reader's TLV answer through Message2's get lookup. number() turns a
 * tag's bytes into a little-endian int, count() maps a missing number to 0, and text() decodes
 * UTF-8. Status codes are then mapped to BatteryChargeStatus, MainPowerStatus and DoorPosition.
 * validate only checks that the certificate data tag is present.
 */
package com.nortafen.sdk.support.protocol.messages.packet;

import com.nortafen.sdk.support.persistence.BatteryChargeStatus;
import com.nortafen.sdk.support.persistence.MainPowerStatus;
import com.nortafen.sdk.support.protocol.messages.DoorPosition;
import com.nortafen.sdk.support.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A reader's answer to a command. Numbers are little-endian, texts UTF-8; a missing tag reads as
 * null (or 0 for the counts).
 */
public class LockInformationCertificate extends Message2 {
    public LockInformationCertificate(byte[] certificate) {
        super(certificate);
    }

    private Integer number(int tag) {
        byte[] value = get((byte) tag);
        if (value == null) {
            return null;
        }
        // Short values are zero-padded on the high side, so one byte 0x05 reads as 5 and the two
        // bytes 0x34 0x12 read as 0x1234; bytes past the fourth are ignored, and an empty value
        // reads as 0, not null.
        byte[] padded = new byte[4];
        System.arraycopy(value, 0, padded, 0, Math.min(4, value.length));
        return ByteBuffer.wrap(padded).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private int count(int tag) {
        Integer value = number(tag);
        // A missing tag and an explicit zero both give 0, so callers of the count getters cannot
        // tell them apart.
        return value == null ? 0 : value;
    }

    private String text(int tag) {
        byte[] value = get((byte) tag);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public int getLockStatus() {
        return count(0x80);
    }

    public Integer getBatteryState() {
        return number(0x81);
    }

    public int getStatusFlags() {
        return count(0x82);
    }

    public BatteryChargeStatus getDeviceState() {
        // A missing charge-status tag reaches fromRawValue as 0.
        return BatteryChargeStatus.companion.fromRawValue(count(0x83));
    }

    public MainPowerStatus getExtendedStatus() {
        // As with the charge status, a missing tag is mapped from 0.
        return MainPowerStatus.companion.fromRawValue(count(0x84));
    }

    public DoorPosition getDoorPosition() {
        Integer code = number(0x85);
        // Unlike the two status mappings, a missing door position stays null instead of being
        // built from 0.
        return code == null ? null : new DoorPosition(code);
    }

    public Integer getProtocolVersion() {
        return number(0x86);
    }

    public int getAttempts() {
        return count(0x87);
    }

    public int getResultType() {
        return count(0x88);
    }

    public byte[] getHistory() {
        return get((byte) 0x89);
    }

    public String getSessionCertificate() {
        byte[] value = get((byte) 0x8A);
        // The raw bytes are returned as Base64 text; the result is null when the tag is absent.
        return value == null ? null : ByteUtils.toBase64(value);
    }

    public String getLockDetails() {
        return text(0x8B);
    }

    public void validate() {
        // Only presence of tag 0x8C is checked, not its length or contents.
        if (getCertificateData() == null) {
            throw new IllegalStateException("no certificate data");
        }
    }

    public byte[] getCertificateData() {
        return get((byte) 0x8C);
    }

    public Integer getSerial() {
        return number(0x7A);
    }

    public String getFirmware() {
        return text(0x7B);
    }

    public Integer getTimestamp() {
        return number(0x7C);
    }

    public int getCounter() {
        return count(0x7D);
    }

    public int getFlags() {
        return count(0x7E);
    }
}
