/*
 * Folds longs into one hash, multiplying the running value by a prime before adding each next
 * value.
 */
package com.nortafen.sdk.support.bluetooth.hash;

public class HashUtil {

	private static long step(long previous, long prime, long next) {
		return (prime * previous + next);
	}


	public static long hash(long seed, long prime, long... values) {

		long result = seed;
		for(long val : values) {
			result = step(result, prime, val);
		}

		return result;
	}
}
