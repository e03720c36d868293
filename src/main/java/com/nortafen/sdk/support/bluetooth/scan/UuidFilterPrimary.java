package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

import com.nortafen.sdk.support.bluetooth.hash.HashUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Scan filter matching a lock UUID in the manufacturer data of an advertisement.
 */
public class UuidFilterPrimary implements BluetoothScanFilterBuilder {

	private ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
	private UUID uuid = null;

	/**
	 * A null UUID leaves the builder without manufacturer data. The filter then carries no lock
	 * UUID, and matchesFilter returns false for it.
	 */
	public UuidFilterPrimary(UUID uuid, ScanFilter.Builder builder) {
		if (uuid != null) {
			addManufacturerFilter(uuid, builder);
		}
		this.filterBuilder = builder;
		this.uuid = uuid;
	}


	/**
	 * Adds a manufacturer data filter on the given lock UUID. The mask
	 * matches the 16 UUID bytes and ignores the trailing byte.
	 * @param lockUuid UUID of a lock
	 */
	private void addManufacturerFilter(UUID lockUuid, ScanFilter.Builder builder) {

		int manufacturerId = 0x015E;
		// The 17 bytes are 8 for the most significant half, 8 for the least significant half, then
		// one trailing byte that the mask ignores.
		ByteBuffer manufacturerData = ByteBuffer.allocate(17);

		manufacturerData.putLong(lockUuid.getMostSignificantBits());
		manufacturerData.putLong(lockUuid.getLeastSignificantBits());
		manufacturerData.put((byte)0x00);
		ByteBuffer mask = ByteBuffer.allocate(17);
		for(int i = 0; i < 16; ++i) {
			mask.put((byte) 0xFF);
		}
		mask.put((byte) 0x00);

		builder.setManufacturerData(manufacturerId, manufacturerData.array(), mask.array());
	}


	@Override
	public ScanFilter build() {
		return filterBuilder.build();
	}


	@Override
	public boolean matchesFilter(BluetoothScanFilterBuilder scanFilterBuilder) {
		if (!(scanFilterBuilder instanceof UuidFilterPrimary)) {
			return false;
		}
		UuidFilterPrimary filter = (UuidFilterPrimary) scanFilterBuilder;
		// Two filters with null UUIDs never match, even when both are UuidFilterPrimary.
		return uuid != null && uuid.equals(filter.uuid);
	}


	// Orders filters by their hash codes.
	@Override
	public int compareTo(Object o) {
		return Integer.compare(hashCode(), o.hashCode());
	}


	/**
	 * Combines both halves of the UUID into a hash, also used for sorting.
	 */
	@Override
	public int hashCode() {
		if (uuid == null) {
			return 0;
		}

		// The least significant half is folded in first: (17*31 + lsb)*31 + msb. The cast keeps
		// the low 32 bits.
		long hash = HashUtil.hash(17, 31,
				uuid.getLeastSignificantBits(),
				uuid.getMostSignificantBits()
		);

		return (int) hash;
	}
	
}
