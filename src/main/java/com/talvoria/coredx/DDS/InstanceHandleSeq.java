/*
 * Array holder that a call such as get_discovered_participants fills; it is null until then.
 */
package com.talvoria.coredx.DDS;

public class InstanceHandleSeq {
	public InstanceHandle_t[] value = null;
}
