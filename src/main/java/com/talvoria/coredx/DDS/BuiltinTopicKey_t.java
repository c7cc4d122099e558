/*
 * Holds a built-in topic key as three ints, zero until copyFromCore replaces the array.
 */
package com.talvoria.coredx.DDS;

public class BuiltinTopicKey_t {
	public int[] value = new int[3];
}
