/*
 * A native instance handle as a long; tests compare the values, not the objects.
 */
package com.talvoria.coredx.DDS;

public class InstanceHandle_t {
	public long value;

	public InstanceHandle_t(long value) {
		this.value = value;
	}
}
