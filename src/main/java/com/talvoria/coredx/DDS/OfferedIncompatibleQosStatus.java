/*
 * Copies the native incompatible-QoS total and its change when built, so it stays a fixed
 * snapshot.
 */
package com.talvoria.coredx.DDS;

public class OfferedIncompatibleQosStatus {
	public int total_count;
	public int total_count_change;

	OfferedIncompatibleQosStatus(DDS_OfferedIncompatibleQosStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
