/*
 * Array of longs that the builtin read natives are given; it is null until filled.
 */
package com.talvoria.coredx.DDS;

public class LongSeq {
	public long[] value = null;
}
