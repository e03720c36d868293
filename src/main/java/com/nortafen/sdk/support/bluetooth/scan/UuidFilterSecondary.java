package com.nortafen.sdk.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

import com.nortafen.sdk.support.bluetooth.hash.HashUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Scan filter matching a lock UUID in the manufacturer data of an advertisement,
 * preceded by a type byte.
 */
public class UuidFilterSecondary implements BluetoothScanFilterBuilder {

	private ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
	private UUID uuid = null;


	public UuidFilterSecondary(UUID uuid, ScanFilter.Builder builder) {
		if (uuid != null) {
			addManufacturerFilter(uuid, builder);
		}
		this.filterBuilder = builder;
		this.uuid = uuid;
	}


    /**
     * Adds a manufacturer data filter on the given lock UUID. The mask
     * matches the type byte and the 16 UUID bytes and ignores the rest.
     * @param lockUuid UUID of a lock
     */
    private void addManufacturerFilter(UUID lockUuid, ScanFilter.Builder builder){

        int manufacturerId = 0x015E;

        // The 21 bytes are the type byte, 16 UUID bytes, one zero byte, and three bytes left at
        // zero by allocate.
        ByteBuffer manufacturerData = ByteBuffer.allocate(21);
        // leading type byte
        manufacturerData.put((byte)0x02);

        manufacturerData.putLong(lockUuid.getMostSignificantBits());
        manufacturerData.putLong(lockUuid.getLeastSignificantBits());

        manufacturerData.put((byte)0x00);

        ByteBuffer mask = ByteBuffer.allocate(21);

        // These 17 ones cover the type byte and the UUID. The four-byte zero int fills bytes 17 to
        // 20, so the trailing four bytes are not compared.
        for(int i = 0; i < 17; ++i){
            mask.put((byte)0xFF);
        }
        mask.putInt(0x00);

        builder.setManufacturerData(manufacturerId, manufacturerData.array(), mask.array());
    }


    @Override
	public ScanFilter build() {
		return filterBuilder.build();
	}


	@Override
	public boolean matchesFilter(BluetoothScanFilterBuilder scanFilterBuilder) {
		if (!(scanFilterBuilder instanceof UuidFilterSecondary)) {
			return false;
		}
		UuidFilterSecondary filter = (UuidFilterSecondary) scanFilterBuilder;
		// Two filters with null UUIDs never match, even when both are UuidFilterSecondary.
		return uuid != null && uuid.equals(filter.uuid);
	}


	@Override
	public int compareTo(Object o) {
		return Integer.compare(hashCode(), o.hashCode());
	}


	@Override
	public int hashCode() {
		// The seed and prime differ from UuidFilterPrimary, so the two filters for one UUID
		// usually hash differently.
		long hash = HashUtil.hash(7, 23,
				uuid == null ? 0L : uuid.getLeastSignificantBits(),
				uuid == null ? 0L : uuid.getMostSignificantBits()
		);

		return (int) hash;
	}

}
