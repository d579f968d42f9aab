/*
 * Pairs a long key with an int array, both printed in full by toString.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Arrays;

public class VoteOptionMap {
	public long key;
	public int[] value;

	@Override
	public String toString() {
		return "VoteOptionMap{" +
				"key=" + key +
				", value=" + Arrays.toString(value) +
				'}';
	}
}
